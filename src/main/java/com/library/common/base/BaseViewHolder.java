/*
 * Holds the binding of one part of a screen, so its owner can release it.
 */
package com.library.common.base;

import butterknife.Unbinder;

/**
 * A view holder for an inflated part of a screen; the owner unbinds it when its view goes.
 */
public class BaseViewHolder {
    public Unbinder unbinder;
}
