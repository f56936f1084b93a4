/*
 * Holds one menu entry: a display name and two int icon ids, one returned by getIdIcon and the
 * other by getIdIconActive. The constructor sets all three together, and setters can change any of
 * them later without checks.
 */
package com.alsatix.kasmagline.objects;

public class ItemMenu {
    private int idIcon;
    private int idIconActive;
    private String name;

    public ItemMenu(int idIcon, int idIconActive, String name) {
        super();
        this.idIcon = idIcon;
        this.idIconActive = idIconActive;
        this.name = name;
    }

    public int getIdIcon() {
        return idIcon;
    }

    public void setIdIcon(int idIcon) {
        this.idIcon = idIcon;
    }

    public int getIdIconActive() {
        return idIconActive;
    }

    public void setIdIconActive(int idIconActive) {
        this.idIconActive = idIconActive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
