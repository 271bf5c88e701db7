/*
 * An empty class with no fields or methods of its own.
 */
package com.jallezo.brandpost.data;

public class ResponseData {
}
