package unnamed

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/*
 * Fragment transactions of the app's screens, on an activity's support fragment manager. A tag
 * names the fragment for findFragmentByTag; a back stack entry makes Back undo the transaction.
 */

/** Adds [fragment] into the container [containerId]. */
fun addFragment(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int, tag: String? = null) {
    activity.supportFragmentManager.beginTransaction()
        .add(containerId, fragment, tag)
        .commit()
}

@JvmName("addFragmentOn")
fun FragmentActivity.addFragment(fragment: Fragment, @IdRes containerId: Int, tag: String? = null) =
    addFragment(this, fragment, containerId, tag)

/** Puts [fragment] into the container [containerId] in place of what it holds. */
fun replaceFragment(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int, tag: String? = null) {
    activity.supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, tag)
        .commit()
}

@JvmName("replaceFragmentOn")
fun FragmentActivity.replaceFragment(fragment: Fragment, @IdRes containerId: Int, tag: String? = null) =
    replaceFragment(this, fragment, containerId, tag)

/** Adds [fragment] on top of the container's content, as a back stack entry named [backStackName]. */
fun addFragmentInBackStack(
    activity: FragmentActivity,
    fragment: Fragment,
    @IdRes containerId: Int,
    tag: String? = null,
    backStackName: String? = null,
) {
    activity.supportFragmentManager.beginTransaction()
        .add(containerId, fragment, tag)
        .addToBackStack(backStackName)
        .commit()
}

@JvmName("addFragmentInBackStackOn")
fun FragmentActivity.addFragmentInBackStack(
    fragment: Fragment,
    @IdRes containerId: Int,
    tag: String? = null,
    backStackName: String? = null,
) = addFragmentInBackStack(this, fragment, containerId, tag, backStackName)

/**
 * Adds [fragment] on top of the container's content with the given animations, as a back stack
 * entry named after [tag]. An animation of 0 or less means none.
 */
fun addFragmentInBackStackWithAnimation(
    activity: FragmentActivity,
    fragment: Fragment,
    @IdRes containerId: Int,
    tag: String? = null,
    @AnimRes enter: Int = 0,
    @AnimRes exit: Int = 0,
    @AnimRes popEnter: Int = 0,
    @AnimRes popExit: Int = 0,
) {
    activity.supportFragmentManager.beginTransaction()
        .withAnimations(enter, exit, popEnter, popExit)
        .add(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit()
}

@JvmName("addFragmentInBackStackWithAnimationOn")
fun FragmentActivity.addFragmentInBackStackWithAnimation(
    fragment: Fragment,
    @IdRes containerId: Int,
    tag: String? = null,
    @AnimRes enter: Int = 0,
    @AnimRes exit: Int = 0,
    @AnimRes popEnter: Int = 0,
    @AnimRes popExit: Int = 0,
) = addFragmentInBackStackWithAnimation(this, fragment, containerId, tag, enter, exit, popEnter, popExit)

/** Puts [fragment] into the container in place of what it holds, as a back stack entry named after [tag]. */
fun replaceFragmentInBackStack(activity: FragmentActivity, fragment: Fragment, @IdRes containerId: Int, tag: String? = null) {
    activity.supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit()
}

@JvmName("replaceFragmentInBackStackOn")
fun FragmentActivity.replaceFragmentInBackStack(fragment: Fragment, @IdRes containerId: Int, tag: String? = null) =
    replaceFragmentInBackStack(this, fragment, containerId, tag)

/**
 * Shows [fragment] in the container [id], over what it holds, with the given animations (0 or less
 * means none); no back stack entry.
 */
fun showFragment(
    activity: FragmentActivity,
    fragment: Fragment,
    @IdRes id: Int,
    tag: String? = null,
    @AnimRes enter: Int = 0,
    @AnimRes exit: Int = 0,
    @AnimRes popEnter: Int = 0,
    @AnimRes popExit: Int = 0,
) {
    activity.supportFragmentManager.beginTransaction()
        .withAnimations(enter, exit, popEnter, popExit)
        .add(id, fragment, tag)
        .commit()
}

/** Removes [fragment] with the given animations (0 or less means none). */
fun removeFragmentWithAnimation(activity: FragmentActivity, fragment: Fragment, @AnimRes enter: Int, @AnimRes exit: Int) {
    activity.supportFragmentManager.beginTransaction()
        .withAnimations(enter, exit, 0, 0)
        .remove(fragment)
        .commit()
}

/** Removes the fragment tagged [tag], if there is one. */
fun removeFragmentByTag(activity: FragmentActivity, tag: String) {
    val manager = activity.supportFragmentManager
    val fragment = manager.findFragmentByTag(tag) ?: return
    manager.beginTransaction().remove(fragment).commit()
}

/** Whether a fragment tagged [tag] (the spaces screens' entries have no names) or a back stack entry named [tag] is there. */
fun isFragmentInBackStackByTag(activity: FragmentActivity, tag: String): Boolean {
    val manager = activity.supportFragmentManager
    return manager.findFragmentByTag(tag) != null || (0 until manager.backStackEntryCount).any { manager.getBackStackEntryAt(it).name == tag }
}

/** Pops the top back stack entry; does nothing once the state is saved, where popping throws. */
fun popBackStackSafe(manager: FragmentManager) {
    if (!manager.isStateSaved) {
        manager.popBackStack()
    }
}

@JvmName("popBackStackSafeOn")
fun FragmentManager.popBackStackSafe() = popBackStackSafe(this)

/**
 * Pops back to the entry named [name] (and that entry too when [inclusive]) at once; does nothing
 * once the state is saved. Returns whether anything was popped.
 */
fun popBackStackImmediateSafe(manager: FragmentManager, name: String?, inclusive: Boolean): Boolean {
    if (manager.isStateSaved) {
        return false
    }
    return manager.popBackStackImmediate(name, if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
}

private fun FragmentTransaction.withAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int): FragmentTransaction {
    if (enter > 0 || exit > 0 || popEnter > 0 || popExit > 0) {
        setCustomAnimations(enter.coerceAtLeast(0), exit.coerceAtLeast(0), popEnter.coerceAtLeast(0), popExit.coerceAtLeast(0))
    }
    return this
}
