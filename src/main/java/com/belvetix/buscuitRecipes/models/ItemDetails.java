/*
 * Mutable holder for one recipe row, filled through its setters. Fields start as null and false,
 * so an object that nothing was set on reports a null id, as the lookup of an unknown id in the
 * tests shows.
 */
package com.belvetix.buscuitRecipes.models;

/**
 * One recipe row of the database: its id, title, description and favourite flag.
 */
public class ItemDetails {
    private String id;
    private String title;
    private String description;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
