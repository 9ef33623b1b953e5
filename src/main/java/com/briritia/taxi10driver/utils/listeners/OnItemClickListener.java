/*
 * Generic callback that receives the clicked item, typed by T.
 */
package com.briritia.taxi10driver.utils.listeners;

public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
