// Stand-in for ViewPagerLayoutManager's CenterSnapHelper (com.leochuan), which no registry serves:
// RecyclerView's LinearSnapHelper, which snaps the item nearest the centre to the centre.
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
