package unnamed;

public final class StringEventForwarder implements LinkClickListener
{
	public final ConversationFeedFragment dispatcher;
	
	/**
	 * Always returns true after posting the url to the event bus.
	 */
	@Override
    public final boolean onLinkClick(final String url)
    {
		dispatcher.eventBus.post(new UrlEvent(url));
		return true;
    }
	
	public StringEventForwarder(final ConversationFeedFragment dispatcher)
	{
		this.dispatcher = dispatcher;
	}
}
