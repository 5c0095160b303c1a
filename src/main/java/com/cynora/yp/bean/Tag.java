/*
 * Holds a tag with an id, text and a selected flag, with value-based equals and hashCode over all
 * three fields.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

public class Tag implements Serializable{

    private static final long serialVersionUID = 1L;
    private Integer Id;
    private String Text;
    private Boolean Selected;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public Boolean getSelected() {
        return Selected;
    }

    public void setSelected(Boolean selected) {
        Selected = selected;
    }

    /**
     * Leaves Id, Text and Selected null. With all three null, hashCode returns 0 and any two such
     * tags are equal.
     */
    public Tag() {
    }

    public Tag(Integer id, String text, Boolean selected) {
        Id = id;
        Text = text;
        Selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tag tag = (Tag) o;

        // Compares Id, Selected and Text with null-safe checks: two nulls match, and a null never
        // matches a non-null. Because Selected takes part, flipping it changes both equality and
        // hash code. A Tag should not be toggled while it is held in a hash set or used as a map
        // key.
        if (Id != null ? !Id.equals(tag.Id) : tag.Id != null) return false;
        if (Selected != null ? !Selected.equals(tag.Selected) : tag.Selected != null) return false;
        return !(Text != null ? !Text.equals(tag.Text) : tag.Text != null);

    }

    @Override
    public int hashCode() {
        // Combines the fields in the order Id, Selected, Text with a multiply-by-31 step, counting
        // null as 0. For Id=1 with the other two null, the result goes 1, then 31, then 961.
        int result = Id != null ? Id.hashCode() : 0;
        result = 31 * result + (Selected != null ? Selected.hashCode() : 0);
        result = 31 * result + (Text != null ? Text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Tag{" +
                "Id=" + Id +
                ", Selected=" + Selected +
                ", Text='" + Text + '\'' +
                '}';
    }
}
