/*
 * When run, dismisses the dialog fragment, but only if it is still added and has an activity.
 */
package unnamed

internal class ActivityCheckRunnable(private val fragment : CallForwardDialogFragment) : Runnable
{
    override fun run() 
    {
        if (fragment.isAdded && fragment.activity != null)
        {
            fragment.dismiss()
        }
    }
}
