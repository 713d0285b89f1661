// Stand-in for the RollPagerView banner library (not served).
package com.song.bannerviews;

public interface OnItemClickListener {
    void onItemClick(int position);
}
