/*
 * Shared constants: two list-type codes, where FAVOURITE_LIST equals the favourites type 1 used by
 * DataBaseHelper's id lookups, and two string keys.
 */
package com.belvetix.buscuitRecipes.interfaces;

public interface Extras {
    int ALL_LIST = 0;
    int FAVOURITE_LIST = 1;
    String DATA = "id";
    String SELECTION = "from";
}
