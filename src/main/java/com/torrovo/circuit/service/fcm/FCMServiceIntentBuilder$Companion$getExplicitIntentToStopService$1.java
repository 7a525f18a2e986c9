package com.torrovo.circuit.service.fcm;

import android.content.Context;

import com.torrovo.circuit.service.fcm.service.FCMHeartBeatForegroundService;

import kotlin.Unit;
import unnamed.ParamFunction;
import unnamed.ServiceIntentBuilder;

/**
 * Fills an intent builder for the explicit intent that stops FCMHeartBeatForegroundService: the
 * given context and the stop command.
 */
public final class FCMServiceIntentBuilder$Companion$getExplicitIntentToStopService$1 implements ParamFunction<ServiceIntentBuilder, Unit> {
	private final Context context;

	public FCMServiceIntentBuilder$Companion$getExplicitIntentToStopService$1(Context context) {
		this.context = context;
	}

	@Override
	public Unit invoke(ServiceIntentBuilder builder) {
		builder.context = context;
		builder.commandId = FCMHeartBeatForegroundService.COMMAND_STOP;
		return Unit.INSTANCE;
	}
}
