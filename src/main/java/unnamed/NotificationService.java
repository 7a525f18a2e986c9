/*
 * Posts Android notifications in response to event-bus events: conversation messages, system
 * broadcast texts, maintenance windows, another call participant muting or removing the local
 * user, and contacts becoming available. The constructor registers the instance on the event bus
 * and on the visibility state, so the @Subscribe methods and the visibility listener are what
 * drive it. Lookups such as avatar loading, the snooze check and conversation and user queries are
 * combined with Rx zip and handed to action objects that build the final notification, and each
 * subscription is kept in disposables. Broadcast and maintenance notifications use the hash of the
 * event ID as their notification ID and keep state in preferences. JobScheduler jobs remove them
 * when their end time passes, and removal events cancel both the notification and the pending job.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;

import androidx.core.app.NotificationCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import dagger.Lazy;

import com.torrovo.circuit.Avatar;
import com.torrovo.circuit.AvatarSize;
import com.torrovo.circuit.R;
import com.torrovo.circuit.activities.CallActivity;
import com.torrovo.circuit.activities.CircuitApplication;
import com.torrovo.circuit.call.JsCallException;
import com.torrovo.circuit.common.TimestampFormatterFactory;
import com.torrovo.circuit.common.notification.NotificationInteractor;
import com.torrovo.circuit.common.notification.NotificationType;
import com.torrovo.circuit.ncm.call.IncomingCallActivity;
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity;
import com.torrovo.circuit.sdk.services.v2.CallControlSvc;
import com.torrovo.circuit.service.ApplicationManager;
import com.torrovo.circuit.service.RemoveBroadcastService;
import com.torrovo.circuit.service.RemoveMaintenanceService;
import com.torrovo.circuit.util.VisibilityStateData;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.mirivio.protobuf.call.Call;
import net.mirivio.protobuf.call.RtcParticipant;
import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.system.SystemEvent;
import net.mirivio.protobuf.user.PresenceState;
import net.mirivio.protobuf.user.User;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.internal.util.ScalarSynchronousObservable;
import org.greenrobot.eventbus.Subscribe;
import rx.subscriptions.CompositeSubscription;

public class NotificationService {

    /**
     * Pairs a loaded avatar bitmap with the conversation it was loaded for, so one Rx item carries
     * both to the notification action; loadAvatarBitmap produces it.
     */
    public static class ConversationAvatar
    {
        public final Bitmap bitmap;
        public final Conversation conversation;

        public ConversationAvatar( Bitmap bitmap, Conversation conversation )
        {
            this.bitmap = bitmap;
            this.conversation = conversation;
        }
    }

    private static final String TAG = "NotificationService";

    public final NotificationHelperBase notificationHelper;
    public final InteractorBase notificationInteractor;
    public final MobileConversationService userRepository;
    public final SnoozeChecker schedulerProvider;
    public final NotificationBuilderFactory notificationFactory;
    public final UserSearchService contactRepository;
    public final AppResources appResources;
    public final AvatarFactory avatarFactory;
    public final AvatarLoader avatarLoader;
    public final CallControlSvc callControl;
    public final VisibilityStateData visibilityState;
    public final ActivityLifecycleListener activityProvider;
    public final Lazy<ApplicationManager> applicationManagerProvider;
    public final BroadcastPreferences notificationStore;
    /**
     * Collects the Rx subscriptions started by the notification methods so they can be
     * unsubscribed as a group.
     */
    public final CompositeSubscription disposables = new CompositeSubscription();
    public final NotificationDismisser notificationDismisser;
    public final TenantSettings notificationResolver;
    /**
     * Added to visibilityState in the constructor; the listener gets this instance so it can call
     * back into the service.
     */
    public final Observer<VisibilityStateData.State> visibilityObserver = new VisibilityListener(this);
    public final EventBus eventBus;
    public final MaintenancePreferences maintenanceState;
    public final SpanFactory settings;

    /**
     * Used here only to delay the missed-call notification in onShowIncomingMessage; a single
     * thread runs the delayed tasks one after another.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory2("NotificationService"));

    /**
     * Conversation IDs tracked for notifications; an ID is removed once its conversation has no unread items.
     */
    public Set<String> shownConversationIds = new HashSet<>();

    /**
     * Registration on the event bus and the visibility state is the last step, so every field is
     * assigned before any event or visibility callback can reach this instance.
     */
    @SuppressLint("LambdaLast")
    public NotificationService(NotificationHelperBase notificationHelper,
            InteractorBase notificationInteractor,
            MobileConversationService userRepository,
            CallControlSvc callControlSvc,
            NotificationBuilderFactory notificationFactory,
            SnoozeChecker schedulerProvider,
            EventBus eventBus,
            MaintenancePreferences maintenanceState,
            AvatarLoader avatarLoader,
            AvatarFactory avatarFactory,
            BroadcastPreferences notificationStore,
            NotificationDismisser notificationDismisser,
            Lazy<ApplicationManager> applicationManagerProvider,
            TenantSettings notificationResolver,
            ActivityLifecycleListener activityProvider,
            VisibilityStateData visibilityState,
            UserSearchService contactRepository,
            AppResources appResources,
            SpanFactory spanFactory)
    {
        this.notificationHelper = notificationHelper;
        this.notificationInteractor = notificationInteractor;
        this.userRepository = userRepository;
        this.callControl = callControlSvc;
        this.notificationFactory = notificationFactory;
        this.schedulerProvider = schedulerProvider;
        this.eventBus = eventBus;
        this.maintenanceState = maintenanceState;
        this.avatarLoader = avatarLoader;
        this.avatarFactory = avatarFactory;
        this.notificationStore = notificationStore;
        this.notificationDismisser = notificationDismisser;
        this.applicationManagerProvider = applicationManagerProvider;
        this.notificationResolver = notificationResolver;
        this.activityProvider = activityProvider;
        this.visibilityState = visibilityState;
        this.contactRepository = contactRepository;
        this.appResources = appResources;
        this.settings = spanFactory;

        this.eventBus.register(this);
        this.visibilityState.addObserver(visibilityObserver);
    }

    /**
     * Shows notification for the given {@code conversation}
     *
     * @param conversationItem the conversation item which caused this notification.
     * @param conversation     the conversation of the item
     */
    public final void showConversationNotification(final ConversationItem conversationItem, final Conversation conversation, boolean inOffHours)
    {
        final Context context = CircuitApplication.instance;
        // getAvatarSizePx returns (height, width), so second is the width and first the height;
        // swapping them would give non-square icons the wrong shape.
        final Pair<Integer, Integer> iconSize = getAvatarSizePx(context);
        final float textSize = context.getResources().getDimension(R.dimen.notification_avatar_text_size);
        final int width = iconSize.second;
        final int height = iconSize.first;
        final NotificationInteractor interactor = (NotificationInteractor) notificationInteractor;

        // The first four conversation types get a generated avatar, all others the app logo
        final Conversation.ConversationType type = conversation.getType();
        final Observable<Bitmap> avatarObservable;
        if ( type != null && (type.ordinal() == 0 || type.ordinal() == 1 || type.ordinal() == 2 || type.ordinal() == 3) )
        {
            // The generated avatar is rendered into a width by height bitmap; if loading or
            // rendering fails, onErrorReturn substitutes a default image, so zip still receives a
            // bitmap.
            avatarObservable = interactor.getAvatarFactory().observeAvatar(conversation, AvatarSize.LARGE, textSize)
                    .flatMap(new AvatarBitmapMapper<>(interactor, context, width, height))
                    .onErrorReturn(new DefaultAvatarFallback<>(interactor, context));
        }
        else
        {
            Bitmap defaultAvatar = DefaultAvatarFallback.drawableToBitmap(context.getDrawable(R.drawable.ic_logo_brand_vector));
            // Wraps the logo bitmap in a single-item observable so both branches feed zip the same
            // way.
            avatarObservable = ScalarSynchronousObservable.create(defaultAvatar);
        }
        // The snooze state is read asynchronously and passed together with the avatar to the
        // action, which decides how to show the notification.
        final Observable<Boolean> snoozedObservable = schedulerProvider.isSnoozed();

        // zip pairs the first avatar with the first snooze value, and toSingle needs exactly one
        // pair; if either source completes empty, the error is only logged and no notification is
        // shown.
        disposables.add(Observable.zip(avatarObservable, snoozedObservable, Pair::new)
                                  .toSingle()
                .subscribe(new ShowConversationNotificationAction(this, context, conversation, conversationItem, inOffHours), error -> AppLogger.errorWithThrowable(TAG, error)));
    }

    /**
     * Reads the platform large-icon dimensions and truncates them to whole pixels, e.g. 64.0
     * becomes 64; the pair is ordered (height, width).
     */
    public final Pair<Integer, Integer> getAvatarSizePx(Context context)
    {
        Resources res = context.getResources();
        int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
        int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
        return new Pair<>(height, width);
    }

    /**
     * Builds a SMALL avatar for the user and loads it at the requested pixel size; each bitmap is
     * tagged with the conversation so the subscriber can use both.
     */
    public final Observable<ConversationAvatar> loadAvatarBitmap(Conversation conversation, User user, int width, int height)
    {
        final Context context = CircuitApplication.instance;
        final float textSize = context.getResources().getDimension(R.dimen.notification_avatar_text_size);
        Avatar avatar = avatarFactory.createAvatar(user, AvatarSize.SMALL, textSize, false);
        return avatarLoader.loadAvatarBitmap(context, avatar, width, height).map(bitmap -> new ConversationAvatar(bitmap, conversation));
    }

    /**
     * Only an unread count of exactly zero clears anything: the conversation's notifications are
     * removed and its ID leaves shownConversationIds. Null conversations, null user data and
     * non-zero counts are ignored.
     */
    @Subscribe
    public void onConversationUpdated(ConversationUpdatedEvent conversationEv)
    {
        final Conversation conversation = conversationEv.getConversation();
        if ( conversation == null )
            return;

        final Conversation.UserData userData = conversation.getUserData();
        if ( userData == null )
            return;

        if ( userData.getUnreadItems() == 0 )
        {
            final String convId = conversation.getConvId();
            ((NotificationPresenter) notificationHelper).clearConversationNotifications( convId );
            shownConversationIds.remove( convId );
        }
    }

    @Subscribe
    public void onSystemBroadcastReceived( SystemNotificationData systemNotificationEvent )
    {
        AppLogger.info(TAG, "onSystemBroadcastReceived");
        final SystemEvent.SystemNotificationEvent proto = systemNotificationEvent.getNotificationEvent();
        if (proto == null) {
            AppLogger.warning(TAG, "onSystemBroadcastReceived: broadcast data is null");
            return;
        }

        final String eventId = proto.getEventId();

        // String.hashCode of the event ID serves as the notification ID, the preference key (as
        // decimal text, e.g. -5 becomes "-5") and the removal job ID, so all three stay linked.
        int id = eventId.hashCode();
        // A stored entry means this event was already posted, so a repeated delivery does not
        // alert again.
        if (notificationStore.getBroadcastStore().getString( Integer.toString(id) ) != null) {
            AppLogger.info(TAG, "onSystemBroadcastReceived: broadcast message has been shown to user: return");
            return;
        }

        String message = proto.getBroadcastText();
        long endTime = proto.getEndTime();

        Context context = CircuitApplication.instance;

        NotificationPresenter helper = (NotificationPresenter) notificationHelper;
        NotificationFactory factory = (NotificationFactory) helper.getNotificationFactory();
        // Built on the default channel, with high priority and vibration, so the broadcast is
        // shown prominently.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(factory.getContext(), factory.getNotificationChannelManager().getDefaultChannelId());
        builder.setSmallIcon(R.drawable.ic_logo_brand_vector);
        builder.setColor(factory.getAppResources().getColor(R.color.ic_launcher_background));
        builder.setContentTitle(factory.getContext().getString(R.string.res_AlertViewTitle));
        builder.setContentText(message);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        // Auto-cancel is off so a tap does not remove it; removal is left to the removal event and
        // the scheduled job.
        builder.setAutoCancel(false);
        builder.setOnlyAlertOnce(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);
        Notification notification = builder.build();
        ((NotificationManagerImpl) helper.getNotificationManager()).showNotification(id, notification);

        // The event ID is stored after posting, which marks the event as shown for the duplicate
        // check above.
        notificationStore.getBroadcastStore().putString( Integer.toString(id), eventId );

        // The delay is the end time minus now, both in epoch milliseconds; an end time 60,000 ms
        // ahead gives a job due in about one minute.
        long endDateInMillis = endTime - System.currentTimeMillis();
        removeBroadcastAtExactTime(endDateInMillis, Integer.toString(id), eventId, context);
    }

    /**
     * Schedules a persisted job that runs the broadcast removal service after the given delay. The
     * same value as minimum latency and override deadline pins it to that moment, and the event ID
     * travels in the extras under "event_id".
     */
    private void removeBroadcastAtExactTime(long endDateInMillis, String id, String eventId, Context context)
    {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if ( jobScheduler == null ){
            AppLogger.warning(TAG, "removeBroadcastAtExactTime: scheduler is null");
            return;
        }

        ComponentName serviceName = new ComponentName(context, RemoveBroadcastService.class);

        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("event_id", eventId);

        // The job ID is parsed back from the decimal string, so it equals the notification ID;
        // scheduling again with the same ID replaces the earlier job.
        JobInfo jobInfo = new JobInfo.Builder(Integer.valueOf(id), serviceName)
                .setMinimumLatency(endDateInMillis)
                .setOverrideDeadline(endDateInMillis)
                .setRequiresDeviceIdle(false)
                .setPersisted(true)
                .setExtras(bundle)
                .build();

        jobScheduler.schedule( jobInfo );
    }

    @Subscribe
    public void onSystemBroadcastRemoved( SystemBroadcastRemovedEvent systemNotificationRemovedEvent )
    {
        AppLogger.info(TAG, "onSystemBroadcastRemoved");
        final String eventId = systemNotificationRemovedEvent.getText();
        // Null or empty event IDs are rejected before hashing.
        if (StringUtils.isNullOrEmpty(eventId)) {
            AppLogger.warning(TAG, "onSystemBroadcastRemoved: eventId is empty");
            return;
        }

        int id = eventId.hashCode();

        // An ID of 0 is rejected, so no removal is done for it.
        if (id == 0) {
            AppLogger.warning(TAG, "onSystemBroadcastRemoved: notification ID is 0");
            return;
        }

        ((NotificationPresenter) notificationHelper).cancel(id);
        // Deleting the store entry lets the same event be shown again if it is delivered later;
        // the pending job with the same ID is then cancelled.
        notificationStore.getBroadcastStore().remove(Integer.toString(id));
        notificationDismisser.cancelJob(id);
    }

    @Subscribe
    public void onSystemMaintenanceNotification( MaintenanceEventHolder maintenanceEvent )
    {
        AppLogger.info(TAG, "onSystemMaintenanceNotification");
        final SystemEvent.MaintenanceEvent proto = maintenanceEvent.getData();
        if (proto == null) {
            AppLogger.warning(TAG, "onSystemMaintenanceNotification: maintenance data is null");
            return;
        }

        long maintenanceStartTime = proto.getStartTime();
        long maintenanceEndTime = proto.getEndTime();

        // A window counts as new when either its start or its end time differs from the saved one;
        // that resets the shown flag so a changed window is announced again.
        boolean isNewMaintenance = !(maintenanceStartTime == maintenanceState.getStartTime() && maintenanceEndTime == maintenanceState.getEndTime());
        if (isNewMaintenance) {
            maintenanceState.setNotificationShown(false);
        }

        // Reads the shown flag straight from the store, so an unchanged window that was already
        // announced returns here.
        if (maintenanceState.store.getBoolean("maintenance notification shown", false)) {
            return;
        }

        final String eventId = proto.getEventId();

        int id = eventId.hashCode();

        long savedStartTime = maintenanceState.getStartTime();
        long savedEndTime = maintenanceState.getEndTime();

        // A zero in either saved time means no window is stored, for example after
        // onSystemMaintenanceRemoved, so both are written. Otherwise only the differing times are
        // updated, which leaves the saved window equal to the event's window.
        if (savedStartTime == 0 || savedEndTime == 0) {
            maintenanceState.setStartTime(maintenanceStartTime);
            maintenanceState.setEndTime(maintenanceEndTime);
        } else {
            if (savedStartTime != maintenanceStartTime) {
                maintenanceState.setStartTime(maintenanceStartTime);
            }
            if (maintenanceEndTime != savedEndTime) {
                maintenanceState.setEndTime(maintenanceEndTime);
            }
        }

        final Context context = CircuitApplication.instance;
        long shownStartTime = maintenanceState.getStartTime();
        long shownEndTime = maintenanceState.getEndTime();
        long now = System.currentTimeMillis();
        TimeFormatter formatter = TimestampFormatterFactory.INSTANCE.getFormatter(TimestampFormatterFactory.Type.MAINTENANCE_ALERT, context, Locale.getDefault());
        String message;
        // The detailed text needs both times still ahead of now; once either has passed, the
        // generic text without times is used.
        if (shownStartTime >= now && shownEndTime >= now) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Each time is shifted by the default time zone's offset before toDays, so local day
            // numbers are compared. A window within one local day uses the same-day text with the
            // date once.
            TimeZone zone = TimeZone.getDefault();
            if (unit.toDays(shownStartTime + zone.getOffset(shownStartTime)) == unit.toDays(shownEndTime + zone.getOffset(shownEndTime))) {
                // Example with a +2 h offset: 20:00 and 21:30 UTC on one date both become 22:00
                // and 23:30 local on that date, so the same-day text is used with the start date
                // once and both clock times.
                message = String.format(appResources.getString(R.string.res_SystemUnderMaintenanceMessageSameDay),
                        formatter.format(shownStartTime),
                        CommonUtils.formatTime(context, shownStartTime),
                        CommonUtils.formatTime(context, shownEndTime));
            } else {
                message = String.format(appResources.getString(R.string.res_SystemUnderMaintenanceMessage),
                        formatter.format(shownStartTime),
                        CommonUtils.formatTime(context, shownStartTime),
                        formatter.format(shownEndTime),
                        CommonUtils.formatTime(context, shownEndTime));
            }
        } else {
            message = appResources.getString(R.string.res_SystemUnderMaintenanceMessageNoStartEndTime);
        }

        NotificationPresenter helper = (NotificationPresenter) notificationHelper;
        NotificationFactory factory = (NotificationFactory) helper.getNotificationFactory();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(factory.getContext(), factory.getNotificationChannelManager().getDefaultChannelId());
        builder.setSmallIcon(R.drawable.ic_logo_brand_vector);
        builder.setColor(factory.getAppResources().getColor(R.color.ic_launcher_background));
        builder.setContentTitle(factory.getContext().getString(R.string.res_SystemUnderMaintenance));
        builder.setContentText(message);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Uses the standard reminder category and, unlike the broadcast notification, cancels
        // itself when tapped.
        builder.setCategory("reminder");
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);
        Notification notification = builder.build();
        ((NotificationManagerImpl) helper.getNotificationManager()).showNotification(id, notification);

        // Marks the window as announced; later events with the same times stop at the shown check.
        maintenanceState.setNotificationShown(true);

        long currentTime = System.currentTimeMillis();
        // Offsets are measured from a fresh clock reading; a start five minutes ahead gives
        // 300,000 ms.
        long maintenanceStartTimeInMillis = proto.getStartTime() - currentTime;
        long maintenanceEndTimeInMillis = proto.getEndTime() - currentTime;

        // The early removal is set only while the start is still ahead; the end-time job is
        // scheduled in every case.
        if (maintenanceStartTimeInMillis > 0) {
            removeMaintenanceAtStartTime(maintenanceStartTimeInMillis, id);
        }
        removeMaintenanceAtExactTime(maintenanceEndTimeInMillis, eventId, context);
    }

    /**
     * Cancels the notification on the main thread after the delay. This callback lives only in the
     * running process, unlike the persisted end-time job.
     */
    private void removeMaintenanceAtStartTime(long timeInMillis, int id)
    {
        new Handler(Looper.getMainLooper()).postDelayed(() -> ((NotificationPresenter) notificationHelper).cancel(id), timeInMillis);
    }

    /**
     * Schedules the persisted removal job for the end of the maintenance window, with the event ID
     * in the extras under "event_id".
     */
    private void removeMaintenanceAtExactTime(long endDateInMillis, String eventId, Context context)
    {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if ( scheduler == null ){
            AppLogger.warning(TAG, "removeMaintenanceAtExactTime: scheduler is null");
            return;
        }

        ComponentName jobService = new ComponentName(context, RemoveMaintenanceService.class);
        // Fixed job id of the maintenance removal job
        int jobId = -2130598952;

        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("event_id", eventId);

        // Minimum latency and override deadline are equal, so the job is due at that moment;
        // rescheduling with the fixed ID replaces any earlier maintenance job, so at most one is
        // pending.
        JobInfo jobInfo = new JobInfo.Builder(jobId, jobService)
                .setMinimumLatency(endDateInMillis)
                .setOverrideDeadline(endDateInMillis)
                .setRequiresDeviceIdle(false)
                .setPersisted(true)
                .setExtras(bundle)
                .build();
        scheduler.schedule(jobInfo);
    }

    /**
     * Clears the saved window by writing zeros, so the next maintenance event is stored as a fresh
     * window. Then it cancels the notification under the event ID's hash and the removal job under
     * the fixed ID.
     */
    @Subscribe
    public void onSystemMaintenanceRemoved(SystemMaintenanceRemovedEvent maintenanceEvent) {
        String eventId = maintenanceEvent.getValue();
        if (eventId == null) {
            AppLogger.warning(TAG, "onSystemMaintenanceRemoved: eventId is null");
            return;
        }
        int id = eventId.hashCode();

        // Zero is the marker the maintenance handler checks to mean that no window is saved.
        maintenanceState.setStartTime(0L);
        maintenanceState.setEndTime(0L);

        ((NotificationPresenter) notificationHelper).cancel(id);

        // The same fixed ID that removeMaintenanceAtExactTime schedules with.
        int maintenanceId = -2130598952;
        notificationDismisser.cancelJob(maintenanceId);
    }

    @Subscribe
    public void onShowIncomingMessage(ConversationItemPair obj)
    {
        final String TAG = "NotificationService";
        AppLogger.info(TAG, "ShowIncomingMessage");
        final ConversationItem conversationItem = obj.getItem();
        final Conversation conversation = obj.getConversation();

        boolean callActivity = false;
        // The foreground activity decides both the in-call case and the missed-call delay below.
        Activity currentActiv = ((ActivityLifecycleTracker) activityProvider).getCurrentActivity();
        if ( currentActiv instanceof CallActivity )
            callActivity = true;

        // Check if in a call and is an incoming message for that call
        boolean callHasWarmedUp = false;
        Call activeCall;
        try
        {
            // Fetches the active call synchronously; a JsCallException is logged and treated as no
            // active call.
            activeCall = callControl.getActiveCall().result();
        }
        catch ( JsCallException e )
        {
            AppLogger.warningWithThrowable(TAG, e);
            activeCall = null;
        }
        // Matches when the message belongs to the conversation of the active call.
        if ( activeCall != null && activeCall.getConvId().equals(conversationItem.getConvId()) )
        {
            callHasWarmedUp = true;
        }
        // True only when the call screen is in front and the message is for the call's own
        // conversation.
        boolean inOffHours = callActivity && callHasWarmedUp;

        // Shown at once when the application manager reports sleep or in that in-call case;
        // otherwise only the missed-call case below leads to a notification.
        if (applicationManagerProvider.get().isAppSleep() || inOffHours )
        {
            showConversationNotification(conversationItem, conversation, inOffHours);
        }
        else
        {
            // A missed-call item that arrives while the incoming-call screen is still in front is
            // posted 100 ms later on the scheduler thread, so the screen can close first;
            // inOffHours is false on this path.
            final ConversationItem.RTCItem rtc = conversationItem.getRtc();
            //Missed call event
            if ( rtc != null && rtc.getType() == ConversationItem.RTCItem.Type.MISSED
                    && currentActiv instanceof IncomingCallActivity )
            {
                AppLogger.debug(TAG, "Missed call notification came before Incoming call screen was closed");

                //Wait until the IncomingCallScreen closes
                scheduler.schedule(() -> showConversationNotification(conversationItem, conversation, inOffHours),
                        100L, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Shows a notification when another participant muted the local user.
     */
    @Subscribe
    public void onLocalUserMutedEvent( ParticipantRowItem obj )
    {
        // Returns without a notification when the event or its requester is missing, or when the
        // call screen is in front and visible.
        if ( obj == null || obj.getParticipant() == null )
        {
            AppLogger.warning( TAG, "onLocalUserMutedEvent : no event or requester");
            return;
        }
        RtcParticipant requester = obj.getParticipant();
        String token = obj.getToken();

        AppLogger.info( TAG, "onLocalUserMutedEvent: muted: " + obj.getThird() + " requester: " + requester.getDisplayName() );

        Activity currentActiv = ((ActivityLifecycleTracker) activityProvider).getCurrentActivity();
        if ( currentActiv instanceof CallActivity && visibilityState.isVisible() )
        {
            return;
        }
        // Resolves the active call's conversation on the io scheduler, for the conversation name
        // in the notification.
        final Observable convNameObservable = ConversationUtils.toObservable(callControl.getActiveCall()).subscribeOn(Schedulers.io()).flatMap(call -> ConversationUtils.toObservable(userRepository.getConversationById(call.getConvId(), Collections.emptyMap())));
        // Looks up the requester by user ID, emits the returned users one at a time and drops null
        // entries.
        final Observable usersObservable = ConversationUtils.toObservable(contactRepository.getUsersByIds(Collections.singletonList(requester.getUserId()))).flatMap(Observable::from).filter(user -> user != null);

        // Pairs the conversation with the requester's user record; if either lookup yields
        // nothing, toSingle fails and the error is only logged. The action receives the requester
        // and the token from the event.
        disposables.add(Observable.zip(convNameObservable, usersObservable, Pair::new)
                .toSingle()
                .subscribe(new MutedNotificationAction(this, requester, token), error -> AppLogger.errorWithThrowable(TAG, (Throwable) error)));

    }

    /**
     *  Shows a notification naming the participant who requested the local user to leave the conference.
     */
    @Subscribe
    public void onLocalUserLeftConferenceEvent( ParticipantLeftData event )
    {
        // Stops when the event or its requester is missing.
        if ( event == null || event.getParticipant() == null )
        {
            AppLogger.warning( TAG, "onLocalUserLeftConferenceEvent: no event or requester");
            return;
        }

        final RtcParticipant requeser = event.getParticipant();

        String conversationId = event.getSessionId();

        AppLogger.info( TAG, "onLocalUserLeftConferenceEvent: sessionId: " + conversationId + " cause: " + event.getCause() + " requester: " + requeser.getDisplayName() );

        Activity currentActiv = ((ActivityLifecycleTracker) activityProvider).getCurrentActivity();
        // No notification when the conversation feed or the call screen is in front and visible.
        if ( (currentActiv instanceof ConversationFeedActivity || currentActiv instanceof CallActivity) && visibilityState.isVisible() )
        {
            return;
        }
        //Icon size for notification
        final Pair<Integer, Integer> iconSize = getAvatarSizePx(CircuitApplication.instance);

        String conId = null;
        Call[] calls;

        try
        {
            // Fetches all calls synchronously; a JsCallException ends the handler without a
            // notification.
            calls = callControl.getCalls().result();
        }
        catch ( JsCallException e )
        {
            AppLogger.warningWithThrowable(TAG, e);
            return;
        }

        // Finds the call whose call ID equals the event's session ID and takes its conversation
        // ID; the first match wins.
        for ( Call call : calls )
        {
            if ( call.getCallId().equals(conversationId) )
            {
                conId = call.getConvId();
                break;
            }
        }

        // Without a matching call there is no conversation to name, so nothing is shown.
        if(conId == null)
        {
            AppLogger.warning( TAG, "onLocalUserLeftConference no call found for " + conversationId);
            return;
        }

        // Unlike the mute handler, the conversation comes from the matched call rather than the
        // active call.
        final Observable convNameObservable = ConversationUtils.toObservable(userRepository.getConversationById(conId, Collections.emptyMap()));
        final Observable usersObservable = ConversationUtils.toObservable(contactRepository.getUsersByIds(Collections.singletonList(requeser.getUserId())))
                                                 .flatMap(Observable::from)
                                                 .filter( user -> user != null );

        // Reuses the mute action with a null token and the removed-from-conference string resource
        // as the message.
        disposables.add(Observable.zip(convNameObservable, usersObservable, Pair::new)
                                  .toSingle()
                                  .subscribe(new MutedNotificationAction(this, requeser, null, R.string.res_RemovedFromConferenceNotification), error -> AppLogger.errorWithThrowable(TAG, (Throwable) error)));
    }

    /**
     * Shows a notification when a user becomes available while the app is not in focus.
     */
    @Subscribe
    public void onUserStatusChanged( UserPresenceData obj )
    {
        // Presence changes only produce a notification while the app is out of focus; a null user
        // is ignored.
        if ( visibilityState.isAppInFocus())
        {
            AppLogger.debug( TAG, "onUserStatusChanged, but the app is in focus");
            return;
        }
        final User user = obj.user;
        if ( user == null )
        {
            return;
        }
        AppLogger.info( TAG, "onUserStatusChanged: user ID: %s, state: %s", user.getUserId(), user.getUserPresenceState().getState() );
        Context context = CircuitApplication.instance;

        // Reads width and height directly; the order here is width first, unlike the pair from
        // getAvatarSizePx.
        final int width = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_width);
        final int height = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_height);
        // Only the AVAILABLE state leads to a notification; every other state is logged and
        // ignored.
        if(user.getUserPresenceState().getState() == PresenceState.AVAILABLE) {
            // Finds the direct conversation with the user on the io scheduler, loads the user's
            // avatar for it, and hands the result to the action on the main thread.
            disposables.add(ConversationUtils.toObservable(userRepository.getDirectConversation(user.getUserId())).subscribeOn(Schedulers.io())
                    .flatMap(conversation -> loadAvatarBitmap(conversation, user, width, height))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserAvailableNotificationAction(this, user), error -> AppLogger.errorWithThrowable(TAG, error)));
        }
    }
}
