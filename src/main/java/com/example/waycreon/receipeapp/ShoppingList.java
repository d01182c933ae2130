/*
 * Plain holder for one shopping-list entry: a name and a measurement, optionally tied to a recipe
 * id and a shopping-list id, plus a separate id. Each constructor fills a different subset, and
 * unset fields stay null.
 */
package com.example.waycreon.receipeapp;

public class ShoppingList {

    private  String recipeid;
    private  String shoplist_id;

    private String id;
    private String ListName;
    private String ListMeserment;

    public ShoppingList() {

    }



    public ShoppingList(String id) {
        this.id = id;
    }

    public ShoppingList(String listname, String listmeser)
    {
        this.ListName = listname;
        this.ListMeserment = listmeser;
    }


    /**
     * Fills every field except id, which stays null until setId is called.
     */
    public ShoppingList(String recipeid,String shoplistid,String listname, String listmeser)
    {
        this.recipeid = recipeid;
        this.shoplist_id = shoplistid;
        this.ListName = listname;
        this.ListMeserment = listmeser;
    }



    public String getShoplist_id() {
        return shoplist_id;
    }

    public String getRecipeid() {
        return recipeid;
    }

    public void setRecipeid(String recipeid) {
        this.recipeid = recipeid;
    }

    public void setShoplist_id(String shoplist_id) {
        this.shoplist_id = shoplist_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getListName() {
        return ListName;
    }

    public void setListName(String listName) {
        ListName = listName;
    }

    public String getListMeserment() {
        return ListMeserment;
    }

    public void setListMeserment(String listMeserment) {
        ListMeserment = listMeserment;
    }
}
