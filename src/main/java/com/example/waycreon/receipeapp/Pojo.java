/*
 * A holder of four strings with no checks; any field is null unless a constructor or setter filled
 * it, so a Pojo built from an id alone has a null name, image url and description.
 */
package com.example.waycreon.receipeapp;

/**
 * A favourite row of DatabaseHandler; its category fields carry the recipe's name and description.
 */
public class Pojo {

    private String id;
    private String CategoryName;
    private String Imageurl;
    private String CategoryDesc;

    /**
     * Leaves all four fields null, to be filled through the setters.
     */
    public Pojo() {

    }

    public Pojo(String id) {
        this.id = id;
    }

    /**
     * Argument order is id, name, image url, description; name is stored in CategoryName and desc
     * in CategoryDesc.
     */
    public Pojo(String id, String name, String imageurl, String desc)
    {
        this.id = id;
        this.CategoryName = name;
        this.Imageurl = imageurl;
        this.CategoryDesc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getImageurl() {
        return Imageurl;
    }

    public void setImageurl(String imageurl) {
        Imageurl = imageurl;
    }

    public String getCategoryDesc() {
        return CategoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        CategoryDesc = categoryDesc;
    }
}
