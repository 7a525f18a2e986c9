/*
 * Hosts the message-editing screen. It sets the layout and toolbar, reads the conversation and
 * item details from the launch intent, titles the toolbar, and places a
 * ConversationEditMessageFragment built from those values into the fragment container. Back closes
 * the activity directly.
 */
package com.torrovo.circuit.ncm.feed.edit.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.torrovo.circuit.R;

import unnamed.AppLogger;
import unnamed.BaseCircuitActivity;
import unnamed.ConversationEditMessageFragment;
import unnamed.ConversationUtils;
import unnamed.IntentExtras;

public class ConversationEditActivity extends BaseCircuitActivity {
  private static final String CN =
      ConversationEditActivity.class
          .getSimpleName();

  @Override
  public void onBackPressed() {
    AppLogger.userAction(CN, "Back");
    // Finishes the activity without calling the default back handling.
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    AppLogger.info(CN, "onCreate");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_message);
    setupToolbar();
    if (findViewById(R.id.fragment_container) != null) {

      // On recreation, the fragment restored by the system stays in place, so building another
      // here would add a second copy.
      if (savedInstanceState != null) return;

      Bundle bundle = getIntent().getExtras();
      if (bundle != null) {
        // Missing ids default to empty strings, and the check below then blocks creating the
        // fragment.
        String conversationId = bundle.getString(IntentExtras.conversationId, "");
        String conversationItemId = bundle.getString(IntentExtras.conversationItemId, "");
        // Without a supplied title, the localized edit-message string is used for both the toolbar
        // and the fragment.
        String conversationTitle = bundle
            .getString(IntentExtras.conversationTitle, getResources().getString(
                R.string.res_EditMessage));
        boolean isThread = bundle.getBoolean(IntentExtras.conversationItemIsThread, false);
        boolean isDiagnosticRequest = bundle.getBoolean(IntentExtras.isDiagnosticRequest, false);
        boolean isSendDiagnostic = bundle.getBoolean(IntentExtras.isSendDiagnostic, false);
        getToolbar().setTitle(conversationTitle);
        // Both ids are required; otherwise the screen shows only the toolbar and an empty
        // container.
        if (!TextUtils.isEmpty(conversationId) && !TextUtils.isEmpty(conversationItemId)) {

          ConversationEditMessageFragment fragment = new ConversationEditMessageFragment();
          Bundle args = new Bundle();
          args.putString(IntentExtras.conversationId, conversationId);
          args.putString(IntentExtras.conversationItemId, conversationItemId);
          args.putString(IntentExtras.conversationTitle, conversationTitle);
          // The thread flag is passed on under the fullScreenMode key, so the fragment treats
          // thread items as full screen.
          args.putBoolean(IntentExtras.fullScreenMode, isThread);
          args.putBoolean(IntentExtras.isDiagnosticRequest, isDiagnosticRequest);
          args.putBoolean(IntentExtras.isSendDiagnostic, isSendDiagnostic);
          fragment.setArguments(args);

          // The class's simple name serves as the fragment tag when it replaces the container's
          // content.
          ConversationUtils
              .replaceFragment(this, fragment, R.id.fragment_container, ConversationEditMessageFragment.class.getSimpleName());
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    AppLogger.info(CN, "onDestroy");
    super.onDestroy();
  }
}
