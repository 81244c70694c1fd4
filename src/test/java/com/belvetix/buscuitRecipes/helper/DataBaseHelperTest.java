/*
 * Checks DataBaseHelper against the bundled database of four recipes: counting, lookup by id,
 * marking favourites, stepping to the next or previous id, and reinstalling after a delete. Each
 * test first links the database folder, then installs and opens the database, and closes the
 * connection afterwards, the same order of calls that MainActivity uses.
 */
package com.belvetix.buscuitRecipes.helper;

import android.database.sqlite.SQLiteDatabase;

import com.belvetix.buscuitRecipes.interfaces.Extras;
import com.belvetix.buscuitRecipes.models.ItemDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private DataBaseHelper helper;

    @Before
    public void install() throws IOException {
        DatabaseFolder.link(RuntimeEnvironment.getApplication());
        helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        helper.openDatabase();
    }

    @After
    public void close() {
        helper.closeDataBase();
    }

    private static List<String> ids(List<ItemDetails> items) {
        return items.stream().map(ItemDetails::getId).collect(Collectors.toList());
    }

    @Test
    public void countsRecipesAndZeroWithoutFile() {
        assertEquals(4, helper.getCount());
        helper.closeDataBase();
        // The connection is closed before the file is deleted; getCount is then expected to give 0
        // instead of failing.
        helper.db_delete();
        assertEquals(0, helper.getCount());
    }

    @Test
    public void readsOneRecipeById() {
        ItemDetails item = helper.getRecordUsingid("2");
        assertEquals("2", item.getId());
        assertEquals("Oat Biscuits", item.getTitle());
        assertTrue(item.getDescription().startsWith("Melt 100 g butter"));
        assertFalse(item.isFavorite());
        // An unknown id still returns an object, but one whose id was never set.
        assertNull(helper.getRecordUsingid("99").getId());
    }

    @Test
    public void marksListsAndUnmarksFavourites() {
        helper.updateFavourite("1", true);
        helper.updateFavourite("3", true);
        // Favourites come back in id order, 1 then 3.
        assertEquals(Arrays.asList("1", "3"), ids(helper.getAllFavouritesRecords()));
        List<ItemDetails> all = helper.getAllRecords();
        assertTrue(all.get(0).isFavorite() && !all.get(1).isFavorite() && all.get(2).isFavorite());
        helper.updateFavourite("1", false);
        assertEquals(Arrays.asList("3"), ids(helper.getAllFavouritesRecords()));
    }

    @Test
    public void stepsAmongAllAndAmongFavourites() {
        // Steps go by id within the chosen list: from 2 the next is 3 and the previous is 1, and 0
        // means there is nothing past either end.
        assertEquals(3, helper.getNextItemId(Extras.ALL_LIST, 2));
        assertEquals(1, helper.getPrevItemId(Extras.ALL_LIST, 2));
        assertEquals(0, helper.getNextItemId(Extras.ALL_LIST, 4));
        assertEquals(0, helper.getPrevItemId(Extras.ALL_LIST, 1));
        helper.updateFavourite("1", true);
        helper.updateFavourite("4", true);
        // Among favourites 1 and 4 the step from 1 skips the non-favourite ids 2 and 3.
        assertEquals(4, helper.getNextItemId(Extras.FAVOURITE_LIST, 1));
        assertEquals(1, helper.getPrevItemId(Extras.FAVOURITE_LIST, 4));
    }

    @Test
    public void eachQueryClosesTheConnectionItReplaces() throws ReflectiveOperationException {
        // The connection is a static field, so it is read with a null target.
        Field db = DataBaseHelper.class.getDeclaredField("db");
        db.setAccessible(true);
        List<Runnable> queries = Arrays.asList(helper::getCount, helper::getAllRecords,
                () -> helper.getRecordUsingid("1"), () -> helper.updateFavourite("1", true),
                helper::getAllFavouritesRecords, helper::openDatabase);
        for (Runnable query : queries) {
            // Each call, openDatabase included, must close the connection it found before putting
            // a new one in its place.
            SQLiteDatabase replaced = (SQLiteDatabase) db.get(null);
            query.run();
            assertFalse(replaced.isOpen());
        }
    }

    @Test
    public void reinstallKeepsFileAndCopiesAnewAfterDelete() {
        helper.updateFavourite("2", true);
        // Installing again while the file exists keeps it, so favourite 2 survives.
        helper.createDatabase();
        assertEquals(Arrays.asList("2"), ids(helper.getAllFavouritesRecords()));
        helper.closeDataBase();
        helper.db_delete();
        assertFalse(new File(DataBaseHelper.DATABASE_PATH + DataBaseHelper.DATABASE_NAME).exists());
        // After a delete, installing copies the bundled file again: four recipes and no
        // favourites.
        helper.createDatabase();
        assertEquals(4, helper.getCount());
        assertTrue(helper.getAllFavouritesRecords().isEmpty());
    }
}
