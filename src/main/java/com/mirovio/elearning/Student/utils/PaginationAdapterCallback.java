/*
 * Single-method callback through which a host is asked to retry loading a page.
 */
package com.mirovio.elearning.Student.utils;

public interface PaginationAdapterCallback {
    void retryPageLoad();
}
