/*
 * Makes the folder named by DataBaseHelper.DATABASE_PATH a symbolic link to the app's own database
 * folder, so files written through either path are the same files. Tests call it before any
 * DataBaseHelper use.
 */
package com.belvetix.buscuitRecipes.helper;

import android.content.Context;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Plays the device's part under Robolectric: makes the folder that DataBaseHelper.DATABASE_PATH
 * names a link to the app's own database folder, as it is on a device.
 */
public class DatabaseFolder {

    public static void link(Context context) throws IOException {
        Path folder = context.getDatabasePath(DataBaseHelper.DATABASE_NAME).getParentFile().toPath();
        Files.createDirectories(folder);
        Path link = Paths.get(DataBaseHelper.DATABASE_PATH);
        Files.createDirectories(link.getParent());
        // createSymbolicLink fails if something already exists at the link path, so a link left
        // from an earlier run is removed first.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, folder);
    }
}
