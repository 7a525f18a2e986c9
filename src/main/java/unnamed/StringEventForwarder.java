/*
 * Turns each link click into a UrlEvent posted on the fragment's event bus.
 */
package unnamed;

public final class StringEventForwarder implements LinkClickListener
{
	public final ConversationFragment dispatcher;
	
	@Override
    public final boolean onLinkClick(final String url)
    {
		dispatcher.eventBus.post(new UrlEvent(url));
		// Reports every click as handled, whatever the URL.
		return true;
    }
	
	public StringEventForwarder(final ConversationFragment dispatcher)
	{
		this.dispatcher = dispatcher;
	}
}
