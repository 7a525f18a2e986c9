package unnamed

/**
 * EventBus event: the guest accepted the invitation to the stage of a large conference.
 */
class AcceptInvitationToStageEvent : UiResult.Empty()
