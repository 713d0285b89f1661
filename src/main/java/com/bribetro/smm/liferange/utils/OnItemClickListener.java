package com.bribetro.smm.liferange.utils;

/**
 * 与 OnRecyclerItemClickListener 相同
 */
public interface OnItemClickListener extends OnRecyclerItemClickListener {
}
