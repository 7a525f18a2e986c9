/*
 * Reacts to emitted values on behalf of a MainActivity. The branch, fixed at construction, picks
 * one of thirteen cases, 0 to 12. These toggle bottom-navigation badges and tabs, show or remove
 * overlay fragments, start activities, or drive the default-dialer prompt. Every case reads the
 * value as a Boolean, and all cases except 0 ignore null. Null checks on binding,
 * defaultDialerHelper and versionManger throw UninitializedPropertyAccessException, so the host
 * must finish setting these before values arrive. The nested TextConsumer applies the same
 * int-switch pattern to String values.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrovo.circuit.R;
import com.torrovo.circuit.main.MainActivity;
import com.torrovo.circuit.main.DialIntentFilterCallback;
import com.torrovo.circuit.ncm.flagged.view.FlaggedMessagesActivity;
import com.torrovo.circuit.ncm.referencing.NotificationsPanelFragment;
import com.torrovo.circuit.ncm.selector.conversationcreation.ui.ConversationCreationFragment;
import com.torrovo.circuit.ncm.selector.filter.view.FilterSelectorFragment;
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment;
import com.torrovo.circuit.search.presentation.GlobalSearchActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Objects;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.NavigationUI;

public final class MainActivityConsumer implements Observer<Object> {
  /**
   * Read on every emission; it is never changed after construction.
   */
  public final int branch;
  /**
   * Cast to MainActivity wherever a case uses it, so any other type throws ClassCastException when
   * a value arrives.
   */
  public final Object host;

  public MainActivityConsumer(int branch, Object host) {
    this.branch = branch;
    this.host = host;
  }

  @Override
  public final void onChanged(Object object) {
    // The branch selects which MainActivity reaction this instance performs.
    switch (this.branch) {
      default:
        // throw null raises NullPointerException, so an unsupported branch fails on its first
        // emission rather than doing nothing.
        throw null;
      case 0: {
        // A null Boolean counts as false, so case 0 still acts on null: it deactivates the dialer
        // helper and hides the call-log menu.
        Boolean bool = (Boolean) object;
        boolean isNotNull = bool != null ? bool.booleanValue() : false;
        if (isNotNull) {
          MainActivity self = (MainActivity) this.host;
          int i = MainActivity.DEFAULT_INDEX;
          // Only evaluates getCallLogVM and checks that it is non-null; the returned value is not
          // kept.
          Objects.requireNonNull(self.getCallLogVM());
          AppLogger.debug("CallLogViewModel", "initializeVM");
        }
        // Enabled path: activate the helper. Then, if the version manager asks for the
        // default-phone dialog and no such fragment is attached, hand a DialIntentFilterCallback
        // to the helper.
        if (isNotNull) {
          MainActivity self = (MainActivity) this.host;
          DefaultDialerHelper defaultDialerHelper = self.defaultDialerHelper;
          if (defaultDialerHelper != null) {
            defaultDialerHelper.activate();
            VersionManager versionManager = self.versionManger;
            if (versionManager != null) {
              // The findFragmentByTag check skips the callback setup while a fragment tagged
              // DefaultPhoneAppDialog is already attached.
              if (((DefaultVersionManager) versionManager).shouldShowSetDefaultPhoneDialog() && self.getSupportFragmentManager().findFragmentByTag("DefaultPhoneAppDialog") == null) {
                DefaultDialerHelper defaultDialError = self.defaultDialerHelper;
                if (defaultDialError != null) {
                  Function1<Boolean, Unit> lambda = new DialIntentFilterCallback(self);
                  DefaultDialerHelper localDdh = defaultDialError;
                  // Locked on the helper so the enabled check and the callback change happen
                  // together. If the helper is enabled, any stored callback is cleared and the
                  // lambda runs at once with isDefaultDialer(); otherwise the lambda is stored for
                  // later.
                  synchronized (localDdh) {
                    Intrinsics.checkNotNullParameter(lambda, "callback");
                    if (localDdh.getEnabled$app_unifyRelease()) {
                      localDdh.setResultCallback$app_unifyRelease(null);
                      lambda.invoke(localDdh.isDefaultDialer());
                    } else {
                      localDdh.setResultCallback$app_unifyRelease(lambda);
                    }
                  }
                } else {
                  // Each such branch fires when a required field is still null and throws
                  // UninitializedPropertyAccessException naming that property.
                  Intrinsics.throwUninitializedPropertyAccessException("defaultDialerHelper");
                  throw null;
                }
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("versionManger");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("defaultDialerHelper");
            throw null;
          }
        } else {
          MainActivity self = (MainActivity) this.host;
          DefaultDialerHelper defaultDialerHelper = self.defaultDialerHelper;
          if (defaultDialerHelper != null) {
            defaultDialerHelper.deactivate(self);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("defaultDialerHelper");
            throw null;
          }
        }
        // Reached on both paths, so the call-log menu visibility always follows the emitted value,
        // with null treated as false.
        MainActivity self = (MainActivity) this.host;
        int i = MainActivity.DEFAULT_INDEX;
        self.setCallLogMenuVisible(isNotNull);
        break;
      }
      case 1:
        // From here on, every case does nothing when the value is null.
        if (object != null) {
          ((Boolean) object).booleanValue();
          MainActivity self = (MainActivity) this.host;
          int i = MainActivity.DEFAULT_INDEX;
          // Only the arrival of a non-null value matters; for true or false alike, the filter menu
          // is refreshed and the bottom navigation is shown.
          self.updateFilterMenuVisibility$app_unifyRelease();
          self.showBottomNavigation();
        }
        break;
      case 2:
        if (object != null) {
          boolean isNotNull = ((Boolean) object).booleanValue();
          MainActivity self = (MainActivity) this.host;
          int i = MainActivity.DEFAULT_INDEX;
          // Set the conversations badge when that tab is not shown and the value is true, and
          // clear it whenever the tab is shown. If the tab is hidden and the value is false, the
          // badge is left as it is.
          if (!self.isConversationsFragmentShown() && isNotNull) {
            ((MainActivity) this.host).setBottomNavBadge(R.id.conversationsFragment, true);
          } else if (((MainActivity) this.host).isConversationsFragmentShown()) {
            ((MainActivity) this.host).setBottomNavBadge(R.id.conversationsFragment, false);
          }
        }
        break;
      case 3:
        if (object != null) {
          boolean isNotNull = ((Boolean) object).booleanValue();
          MainActivity self = (MainActivity) this.host;
          int i = MainActivity.DEFAULT_INDEX;
          // Same rule as case 2, applied to the spaces tab.
          if (!self.isSpacesFragmentShown() && isNotNull) {
            ((MainActivity) this.host).setBottomNavBadge(R.id.spacesFragment, true);
          } else if (((MainActivity) this.host).isSpacesFragmentShown()) {
            ((MainActivity) this.host).setBottomNavBadge(R.id.spacesFragment, false);
          }
        }
        break;
      case 4:
        if (object != null) {
          boolean spaceKt = ((Boolean) object).booleanValue();
          // true adds a new NotificationsPanelFragment over android.R.id.content to the back stack
          // under NOTIFICATION_PANEL_TAG. false removes that fragment with a slide animation, but
          // only if one is found, so a false with no panel does nothing.
          if (spaceKt) {
            MainActivity self = (MainActivity) this.host;
            NotificationsPanelFragment panel = new NotificationsPanelFragment();
            ConversationUtils.addFragmentInBackStackWithAnimation(self, panel, android.R.id.content, "NOTIFICATION_PANEL_TAG", R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
          } else {
            Fragment fragment = ((MainActivity) this.host).getSupportFragmentManager().findFragmentByTag("NOTIFICATION_PANEL_TAG");
            if (fragment != null) {
              MainActivity self = (MainActivity) this.host;
              Intrinsics.checkNotNullExpressionValue(fragment, "fragment");
              ConversationUtils.removeFragmentWithAnimation(self, fragment, R.anim.slide_in_right, R.anim.slide_out_right);
            }
          }
        }
        break;
      case 5:
        // The calendar badge mirrors the value directly, on for true and off for false.
        if (object != null) {
          ((MainActivity) this.host).setBottomNavBadge(R.id.calendarEventFragment, ((Boolean) object).booleanValue());
        }
        break;
      case 6:
        if (object != null) {
          // true adds a spaces tab at order 1 only if it is missing, so repeated true values add
          // no duplicate. false removes the tab and, if the current destination is the spaces
          // screen, navigates to conversations instead.
          boolean configurableTabNavigation = ((Boolean) object).booleanValue();
          MainActivity self = (MainActivity) this.host;
          ActivityMainBinding activityMainBinding = self.binding;
          if (activityMainBinding != null) {
            BottomNavigationView bottomNavigationView = activityMainBinding.bottomNavigation;
            Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "binding.bottomNavigation");
            Menu menu = bottomNavigationView.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "binding.bottomNavigation.menu");
            if (configurableTabNavigation) {
              if (menu.findItem(R.id.spacesFragment) == null) {
                MenuItem item = menu.add(0, R.id.spacesFragment, 1, self.getAppResources().getString(R.string.res_Spaces));
                item.setIcon(R.drawable.ic_bottom_nav_spaces_selector);
              }
            } else {
              menu.removeItem(R.id.spacesFragment);
              NavController navController = self.getNavController();
              Intrinsics.checkNotNullExpressionValue(navController, "navController");
              NavDestination destination = navController.getCurrentDestination();
              if (destination != null && destination.getId() == R.id.spacesFragment) {
                self.getNavController().navigate(R.id.conversationsFragment, null, null);
              }
            }
            ActivityMainBinding activityMainBinding1 = self.binding;
            if (activityMainBinding1 != null) {
              // Runs after either change on every emission: the reselect listener is replaced, and
              // a new NavigationBarListener is added each time, before the bottom bar is bound to
              // the NavController again.
              activityMainBinding1.bottomNavigation.setOnNavigationItemReselectedListener(NoOpNavigationListener.INSTANCE);
              self.getNavController().addOnDestinationChangedListener(new NavigationBarListener(self));
              ActivityMainBinding activityMainBinding2 = self.binding;
              if (activityMainBinding2 != null) {
                BottomNavigationView bottomNavigationView1 = activityMainBinding2.bottomNavigation;
                NavController controller = self.getNavController();
                NavigationUI.setupWithNavController(bottomNavigationView1, controller);
                break;
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        break;
      case 7:
        // Any non-null value, true or false, logs the action and opens GlobalSearchActivity.
        if (object != null) {
          ((Boolean) object).booleanValue();
          AppLogger.info("MainActivity", "Show: Open Search", Arrays.copyOf(new Object[0], 0));
          ((MainActivity) this.host).startActivity(new Intent((MainActivity) this.host, GlobalSearchActivity.class));
        }
        break;
      case 8:
        if (object != null) {
          // true shows a FilterSelectorFragment tagged FILTERS_FRAGMENT; false removes the
          // fragment with that tag.
          if (((Boolean) object).booleanValue()) {
            ((MainActivity) this.host).showFragment(new FilterSelectorFragment(), "FILTERS_FRAGMENT", null);
          } else {
            ConversationUtils.removeFragmentByTag((MainActivity) this.host, "FILTERS_FRAGMENT");
          }
        }
        break;
      case 9:
        if (object != null) {
          // Like case 8, but for conversation creation, and closing it also clears MainActivity's
          // back stack.
          if (((Boolean) object).booleanValue()) {
            ((MainActivity) this.host).showFragment(new ConversationCreationFragment(), "CONVERSATION_CREATION_FRAGMENT", null);
          } else {
            ConversationUtils.removeFragmentByTag((MainActivity) this.host, "CONVERSATION_CREATION_FRAGMENT");
            MainActivity self = (MainActivity) this.host;
            int i = MainActivity.DEFAULT_INDEX;
            self.clearBackStack();
          }
        }
        break;
      case 10:
        if (object != null) {
          ((MainActivity) this.host).setBottomNavBadge(R.id.callLogFragment, ((Boolean) object).booleanValue());
        }
        break;
      case 11:
        if (object != null) {
          // The Boolean becomes the second argument of DialPadFragment.newInstance. Only the enter
          // animation is set, and the other three animation ids are 0.
          boolean spaceKt = ((Boolean) object).booleanValue();
          ConversationUtils.addFragmentInBackStackWithAnimation((MainActivity) this.host, DialPadFragment.Companion.newInstance(null, spaceKt, false), android.R.id.content, "DialPadFragment", R.anim.slide_from_bottom_to_top, 0, 0, 0);
        }
        break;
      case 12:
        if (object != null) {
          ((Boolean) object).booleanValue();
          // Any non-null value logs a user action and opens FlaggedMessagesActivity; the two
          // checks only guard the host reference.
          Activity self = (MainActivity) this.host;
          int i = MainActivity.DEFAULT_INDEX;
          Objects.requireNonNull(self);
          AppLogger.userAction("MainActivity", "Flagged messages selected");
          Intrinsics.checkNotNullParameter(self, "context");
          self.startActivity(new Intent(self, FlaggedMessagesActivity.class));
        }
        break;
    }
  }

    // Observer of String values for MainActivity; kind selects which target receives the value.
    public static final class TextConsumer<T> implements Consumer {

        /**
         * Values 0, 1 and 2 are handled; any other value makes accept throw NullPointerException.
         */
        public final int kind;

        /**
         * Cast to MainActivity in every case.
         */
        public final Object target;

        @Override
        public final void accept(Object obj) {
            // Every case skips null. Case 0 sets the shared title, case 1 forwards the text as a
            // clicked link, and case 2 sets the action bar title.
            switch(kind) {
            case 0: {
                if (obj != null) {
                    final MainActivity mainActivity = (MainActivity)target;
                    mainActivity.getMainSharedVM().setTitle((String) obj);
                }
                return;
            }
            case 1: {
                if (obj != null) {
                    final MainActivity mainActivity = (MainActivity)target;
                    mainActivity.getConversationRouteVM().onLinkClicked((String) obj);
                }
                return;
            }
            case 2: {
                if (obj != null) {
                    MainActivity mainActivity = (MainActivity)target;
                    final String title = (String) obj;
                    BaseActivity baseActivity = mainActivity;
                    // nonEmpty ends up equal to title.length() > 0. For example, "Chats" gives
                    // true, while a length of 0 gives false and leaves the old title in place.
                    boolean nonEmpty = true;
                    if (!(title.length() > 0 ? true :false)) {
                        nonEmpty = false;
                    }
                    // Only non-empty titles are shown in the action bar.
                    if (nonEmpty) {
                        // getSupportActionBar can return null; in that case nothing is set.
                        ActionBar actionBar = baseActivity.getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setTitle(title);
                        }
                    }
                }
                return;
            }
            default: throw null;
            }
        }

        /**
         * Only stores kind and target; neither is checked until accept runs.
         */
        public TextConsumer(int i, Object obj) {
            this.kind = i;
            this.target = obj;
        }
    }
}
