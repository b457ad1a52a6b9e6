/*
 * Holds the details of a logged-in user in memory, filled once through the constructor and then
 * read or changed through plain getters and setters. It has no JSON annotations and does no
 * checking, so every value is kept exactly as passed in.
 */
package in.weltatia.app.bulksms.modal;

import androidx.annotation.Keep;

@Keep
public class UserLoginData_M {
    private String full_name;
    private String username;
    private String picture;
    private String mobile_number;
    private String text_me;
    private String com_id;
    private String user_role;
    /**
     * id is the only int; all other fields are Strings and may be null if null was passed.
     */
    private int id;

    /**
     * Parameters come in a different order from the field declarations (mobile_number before
     * picture, text_me last), and since seven of them are Strings, swapping two arguments still
     * compiles and silently stores values in the wrong fields.
     */
    public UserLoginData_M(int id, String username, String full_name, String mobile_number, String picture, String com_id, String user_role, String text_me) {
        this.id = id;
        this.username = username;
        this.full_name = full_name;
        this.mobile_number = mobile_number;
        this.picture = picture;
        this.com_id = com_id;
        this.user_role = user_role;
        this.text_me = text_me;
    }

    public String getCom_id() {
        return com_id;
    }

    public void setCom_id(String com_id) {
        this.com_id = com_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getId() {
        return id;
    }


    /**
     * Setters overwrite single values in place, so every holder of this object sees the change.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getText_me() {
        return text_me;
    }

    public void setText_me(String text_me) {
        this.text_me = text_me;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
