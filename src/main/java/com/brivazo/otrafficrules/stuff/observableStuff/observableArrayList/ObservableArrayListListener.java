package com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList;

/**
 * Told by ObservableArrayList about each successful change; inAll follows every one of them.
 */
public interface ObservableArrayListListener<T> {
    /**
     * Only add passes the element. The other callbacks carry no data.
     */
    void add(T t);

    void set();

    void remove();

    void addAll();

    void clear();

    void removeRange();

    void retainAll();

    void inAll();
}
