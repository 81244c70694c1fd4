/*
 * Checks BelvetixUtils: isNetworkConnection against the active network that Robolectric's
 * ConnectivityManager shadow reports, and isTablet against the screen size qualifiers.
 */
package com.belvetix.buscuitRecipes.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BelvetixUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void networkConnectionNeedsAConnectedActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected, available Wi-Fi network with subtype 0 is set as the active network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(BelvetixUtils.isNetworkConnection(context));
        // With no active network the check must return false rather than fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(BelvetixUtils.isNetworkConnection(context));
    }

    @Test
    public void largeAndXlargeScreensAreTablets() {
        // Qualifiers change the configuration that the already held context sees, so large and
        // xlarge count as tablets and normal does not.
        RuntimeEnvironment.setQualifiers("large");
        assertTrue(new BelvetixUtils().isTablet(context));
        RuntimeEnvironment.setQualifiers("xlarge");
        assertTrue(new BelvetixUtils().isTablet(context));
        RuntimeEnvironment.setQualifiers("normal");
        assertFalse(new BelvetixUtils().isTablet(context));
    }
}
