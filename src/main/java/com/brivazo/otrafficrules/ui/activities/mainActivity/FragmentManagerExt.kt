package com.brivazo.otrafficrules.ui.activities.mainActivity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Finds the fragment tagged with the canonical name of fragmentClass, or builds one through its
 * no-argument constructor and adds it hidden to containerId, as ShowFragmentsExt1.getFragmentNow
 * does.
 */
fun FragmentManager.findFragmentByTagOrCreate(fragmentClass: Class<out Fragment>, containerId: Int): Fragment {
    val canonicalName = fragmentClass.canonicalName
    // A fragment under the tag but of another class is not returned. A new one is added under the
    // same tag.
    findFragmentByTag(canonicalName)?.let { if (fragmentClass.isInstance(it)) return it }
    // Needs a public no-argument constructor, or reflection throws.
    val fragment = fragmentClass.getConstructor().newInstance()
    // commit is asynchronous. A second call before it runs finds nothing and adds a duplicate.
    beginTransaction().add(containerId, fragment, canonicalName).hide(fragment).commit()
    return fragment
}

/**
 * Hides the visible fragment and shows the next one in one transaction.
 */
fun FragmentManager.switchFragments(from: Fragment, to: Fragment) {
    beginTransaction().hide(from).show(to).commit()
}
