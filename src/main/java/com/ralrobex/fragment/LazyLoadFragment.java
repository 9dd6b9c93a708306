package com.ralrobex.fragment;

/** A fragment that loads its data (requestData) when it is first shown; the same as G3's. */
public abstract class LazyLoadFragment extends com.talnefen.base.fragment.LazyLoadFragment {
}
