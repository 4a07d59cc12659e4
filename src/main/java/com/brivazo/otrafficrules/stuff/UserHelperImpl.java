package com.brivazo.otrafficrules.stuff;

import com.google.gson.Gson;
import com.brivazo.otrafficrules.objects.User;
import com.brivazo.otrafficrules.stuff.application.SharedPrefHelper;
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver;

import java.util.ArrayList;

/**
 * Holds the logged-in user (null when nobody is logged in), keeps it in the preferences across
 * starts and tells every registered UserObserver about log-in, profile changes and log-out.
 */
public class UserHelperImpl {

    // Key SharedPrefHelper.getUserObject reads
    private static final String USER_KEY = "user";

    private final ArrayList<UserObserver> observers = new ArrayList<>();

    private User user;

    // The application creates this helper before SharedPrefHelper is initialised, so the saved
    // user is read on first use, not here.
    private boolean loaded = false;

    public User getUser() {
        // The first call reads the saved user; later calls return the field.
        if (!loaded) {
            user = SharedPrefHelper.Companion.getInstance().getUserObject();
            loaded = true;
        }
        return user;
    }

    /**
     * Logs the user in and tells the observers through changeI.
     */
    public void setUser(User user) {
        save(user);
        // Iterates over a copy so an observer can add or remove itself while being notified.
        for (UserObserver observer : new ArrayList<>(observers)) observer.changeI(user);
    }

    /**
     * Replaces the data of the logged-in user and tells the observers through updateI.
     */
    public void updateUser(User user) {
        save(user);
        for (UserObserver observer : new ArrayList<>(observers)) observer.updateI(user);
    }

    /**
     * Forgets the user and tells the observers through removeI.
     */
    public void logout() {
        user = null;
        // Marks the user as loaded so a later getUser does not read the preferences again.
        loaded = true;
        SharedPrefHelper.Companion.getInstance().writePreferences(USER_KEY, "");
        for (UserObserver observer : new ArrayList<>(observers)) observer.removeI();
    }

    public void add(UserObserver observer) {
        // Duplicates are ignored, so each observer is notified once per change.
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void remove(UserObserver observer) {
        observers.remove(observer);
    }

    private void save(User user) {
        // The field is set before the write, so getUser returns the new user right away.
        this.user = user;
        loaded = true;
        // Gson turns a null user into the text "null", not the "" that logout writes.
        SharedPrefHelper.Companion.getInstance().writePreferences(USER_KEY, new Gson().toJson(user));
    }
}
