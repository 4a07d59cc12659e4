/*
 * Extends ArrayList so that each successful change is reported to a listener. After the list
 * itself changes, the matching listener callback runs, then inAll, so a listener can react to one
 * kind of change or to any change. The listener comes from a constructor or setListener. The
 * no-argument constructor leaves it null, so setListener must be called before any mutating
 * method, or the call throws NullPointerException after the list has already changed. Its
 * Parcelable side writes and reads nothing, so a list rebuilt from a parcel is empty and has no
 * listener.
 */
package com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;

public class ObservableArrayList<T> extends ArrayList<T> implements Parcelable {
    /**
     * Null until set; every overridden mutator dereferences it without checking.
     */
    private ObservableArrayListListener<T> listener;

    public ObservableArrayList() {
        super();
    }

    public ObservableArrayList(int capacity, ObservableArrayListListener<T> listener) {
        super(capacity);
        this.listener = listener;
    }

    public ObservableArrayList(ObservableArrayListListener<T>  listener) {
        super();
        this.listener = listener;
    }

    public ObservableArrayList(@NonNull Collection<? extends T> collection, ObservableArrayListListener<T> listener) {
        super(collection);
        this.listener = listener;
    }

    public void setListener(ObservableArrayListListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public T set(int index, T element) {
        // Notifies only when the replaced element was non-null; overwriting a null slot still
        // stores the new element but returns null silently.
        @Nullable T result = super.set(index, element);
        if (result != null) {
            listener.set();
            listener.inAll();
            return result;
        }
        return null;
    }

    @Override
    public boolean add(T t) {
        if (super.add(t)) {
            listener.add(t);
            listener.inAll();
            return true;
        }
        return false;
    }

    @Override
    public void add(int index, T element) {
        // Unlike add(T), this always notifies, since the positional add has no result to test.
        super.add(index, element);
        listener.add(element);
        listener.inAll();
    }

    @Override
    public T remove(int index) {
        // As in set, removing an element that was null returns null without notifying.
        @Nullable T result = super.remove(index);
        if (result != null) {
            listener.remove();
            listener.inAll();
            return result;
        }
        return null;
    }

    @Override
    public boolean remove(@Nullable Object o) {
        if (super.remove(o)) {
            listener.remove();
            listener.inAll();
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        super.clear();
        listener.clear();
        listener.inAll();
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> collection) {
        // super.addAll returns true only when the collection was non-empty, so adding an empty
        // collection fires no callbacks.
        if (super.addAll(collection)) {
            listener.addAll();
            listener.inAll();
            return true;
        }
        return false;
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> collection) {
        if (super.addAll(index, collection)) {
            listener.addAll();
            listener.inAll();
            return true;
        }
        return false;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        listener.removeRange();
        listener.inAll();
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        if (super.removeAll(collection)){
            // Reuses the removeRange callback, so the listener cannot tell a removeAll from a
            // removeRange.
            listener.removeRange();
            listener.inAll();
            return true;
        }
        return false;
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> collection) {
        if (super.retainAll(collection)){
            listener.retainAll();
            listener.inAll();
            return true;
        }
        return false;
    }

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
    protected ObservableArrayList(Parcel in) {
    }

    /**
     * Both factory methods create raw-typed lists; createFromParcel goes through the Parcel
     * constructor, which reads nothing.
     */
    public static final Parcelable.Creator<ObservableArrayList> CREATOR = new Parcelable.Creator<ObservableArrayList>() {
        @Override
        public ObservableArrayList createFromParcel(Parcel source) {
            return new ObservableArrayList(source);
        }

        @Override
        public ObservableArrayList[] newArray(int size) {
            return new ObservableArrayList[size];
        }
    };
    //endregion
}
