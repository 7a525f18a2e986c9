package com.torrovo.circuit.ncm.userprofile.view

import com.torrovo.circuit.ncm.userprofile.viewmodel.loadUserDataTask
import com.torrovo.circuit.ncm.userprofile.viewmodel.saveUserChangesTask
import kotlinx.coroutines.CoroutineScope
import net.mirivio.protobuf.user.User
import unnamed.EditProfileViewModel

/*
 * The coroutines EditProfileFragment launches in its view model's scope.
 */

/** Loads the own user into [viewModel] for editing (LoadUserDataTask). */
internal fun loadUserDataAction(viewModel: EditProfileViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.loadUserDataTask() }

/** Saves the edited [user] through [viewModel] (SaveUserChangesTask). */
internal fun saveChangesAction(user: User, viewModel: EditProfileViewModel): suspend CoroutineScope.() -> Unit =
    { viewModel.saveUserChangesTask(user) }
