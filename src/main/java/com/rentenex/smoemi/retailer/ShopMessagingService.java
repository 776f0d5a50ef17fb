/*
 * Turns each incoming push into a notification along one of two paths. A data payload with both
 * kind and title gets a channel picked from kind, an optional downloaded picture, call, device and
 * url buttons, and an optional group summary. After it is posted, stored settings, quiet hours, Do
 * Not Disturb and the ringer mode decide whether the app also plays its own sound and vibrates.
 * Any other push falls back to its notification part, shown as plain text whose tap opens
 * MainActivity with the data as extras.
 */
package com.rentenex.smoemi.retailer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import unnamed.NotificationChannelHelper;
import unnamed.StringHelpers;
import unnamed.Equality;
import unnamed.NotificationChannelUtil;
import unnamed.PushParams;
import unnamed.PlayerCompletionListener;
import unnamed.PushMessage;

/**
 * Shows shop pushes as notifications: a rich alert for a push that carries a
 * kind and a title, otherwise a plain notification from the message's
 * notification part.
 */
public final class ShopMessagingService extends FirebaseMessagingService {

	@Override
	public final void onNewToken(String token) {
	}

	@Override
	public final void onMessageReceived(PushMessage rm) {
		// ── Shop push alerts carry a `kind` — draw a rich native notification.
		Map<String, String> d = rm.getData();
		// Both kind and title must be present for the rich path; a push missing either drops to
		// the plain path further down.
		String kind = d.get("kind");
		if (kind != null && d.get("title") != null) {
			String title = d.get("title");
			String body = d.get("body") != null ? d.get("body") : "";
			String url = d.get("url") != null ? d.get("url") : "";
			String group = d.get("group");
			// A numeric id is used as given, so a later push with the same id replaces this one. A
			// missing or non-numeric id, such as "abc", falls back to the clock in milliseconds,
			// truncated to int.
			int id = d.get("id") != null && StringHelpers.toIntOrNull(d.get("id")) != null
				? StringHelpers.toIntOrNull(d.get("id"))
				: (int) System.currentTimeMillis();
			NotificationChannelUtil.createChannel(getSystemService(NotificationManager.class), "shop_urgent", "Urgent (locks, SIM changes)", NotificationManager.IMPORTANCE_HIGH);
			NotificationChannelUtil.createChannel(getSystemService(NotificationManager.class), "shop_payment", "Payments", NotificationManager.IMPORTANCE_DEFAULT);
			NotificationChannelUtil.createChannel(getSystemService(NotificationManager.class), "shop_general", "Other news", NotificationManager.IMPORTANCE_DEFAULT);
			NotificationChannelUtil.createChannel(getSystemService(NotificationManager.class), "shop_quiet", "Daily summaries", NotificationManager.IMPORTANCE_LOW);
			// Only three kinds keep their own channel. For example, "payment" gives shop_payment,
			// while an unknown kind such as "promo" gives shop_general.
			String ch = "shop_" + kind;
			if (!"shop_urgent".equals(ch) && !"shop_payment".equals(ch) && !"shop_quiet".equals(ch)) ch = "shop_general";

			android.graphics.Bitmap largeIcon = android.graphics.BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
			// An https image turns this into a BigPicture notification, with
			// the text style as the fallback if the fetch fails.
			android.graphics.Bitmap pic = null;
			String image = d.get("image");
			if (image != null && !StringHelpers.isBlank(image) && StringHelpers.startsWith(image, false, "https://")) {
				try {
					// Any failure leaves pic null and the text style is used. That covers a
					// connect over 4 s, a read stall over 5 s, or an undecodable stream, for which
					// decodeStream returns null.
					java.net.URLConnection connection = new java.net.URL(image).openConnection();
					HttpURLConnection conn = (HttpURLConnection) connection;
					conn.setConnectTimeout(4000);
					conn.setReadTimeout(5000);
					try (InputStream in = conn.getInputStream()) {
						pic = android.graphics.BitmapFactory.decodeStream(in);
					}
				} catch (Exception ignored) {
				}
			}
			Notification.Builder nb =
				NotificationChannelHelper.newBuilder(this, ch)
					.setSmallIcon(R.drawable.ic_stat_smo)
					.setColor(getColor(R.color.notification_red))
					.setLargeIcon(largeIcon)
					.setContentTitle(title)
					.setContentText(body)
					.setStyle(
						pic != null
							? new Notification.BigPictureStyle().bigPicture(pic).setSummaryText(body)
							: new Notification.BigTextStyle().bigText(body)
					)
					.setContentIntent(NotificationChannelUtil.openIntent(this, d, url, id))
					.setAutoCancel(true);
			// Badge count from the push's unread value.
			String unread = d.get("unread");
			// A missing or non-numeric unread value gives a badge of 0.
			nb.setNumber(unread != null && StringHelpers.toIntOrNull(unread) != null ? StringHelpers.toIntOrNull(unread) : 0);
			// The subtext shows the customer name.
			String who = d.get("customer");
			if (who != null && !StringHelpers.isBlank(who)) nb.setSubText(who);
			if (group != null) nb.setGroup(group);
			// A device push (the group, or a device: url) gets the follow-up
			// actions: "Open the phone" always; "Take a payment" only when
			// can_pay is 1.
			String device = group != null ? group : (url.startsWith("device:") ? url : null);
			// One-tap call from the push itself.
			String phone = d.get("phone");
			if (phone != null && !StringHelpers.isBlank(phone)) {
				android.net.Uri dial = android.net.Uri.parse("tel:" + phone);
				// Request codes id+1 to id+4 keep the call, open, pay and url PendingIntents apart
				// from each other and from the content intent, which uses id.
				android.app.PendingIntent call = android.app.PendingIntent.getActivity(
					this, id + 1,
					new android.content.Intent(android.content.Intent.ACTION_DIAL, dial)
						.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
					android.app.PendingIntent.FLAG_IMMUTABLE
				);
				// Labels are Bengali unless the saved lang setting is exactly "en"; the default is
				// "bn".
				String callLabel = Equality.areEqual(getSharedPreferences("smo_notify", 0).getString("lang", "bn"), "en")
					? "Call customer" : "কাস্টমারকে কল";
				nb.addAction(new Notification.Action.Builder(null, callLabel, call).build());
			}
			if (device != null) {
				boolean english = Equality.areEqual(getSharedPreferences("smo_notify", 0).getString("lang", "bn"), "en");
				android.app.PendingIntent open = NotificationChannelUtil.openIntent(this, d, device, id + 2);
				nb.addAction(new Notification.Action.Builder(null, english ? "Open the phone" : "ফোনটা খুলুন", open).build());
				if (Equality.areEqual(d.get("can_pay"), "1")) {
					// The pay target is the device value with ":pay" appended, so "device:123"
					// becomes "device:123:pay".
					android.app.PendingIntent pay = NotificationChannelUtil.openIntent(this, d, device + ":pay", id + 3);
					nb.addAction(new Notification.Action.Builder(null, english ? "Take a payment" : "টাকা নিন", pay).build());
				}
			}
			// A non-device push may carry one action button that opens the url;
			// its label is cut to 40 characters.
			String act = d.get("action");
			// A blank action label is treated as no action.
			if (act != null && StringHelpers.isBlank(act)) act = null;
			// This url button is skipped for a device push, which already carries its own device
			// buttons.
			if (act != null && !StringHelpers.isBlank(url) && device == null) {
				// A 55-character label keeps its first 40 characters; a 10-character label is
				// unchanged.
				String btn = act.substring(0, Math.min(act.length(), 40));
				android.app.PendingIntent pi = NotificationChannelUtil.openIntent(this, d, url, id + 4);
				nb.addAction(new Notification.Action.Builder(null, btn, pi).build());
			}
			NotificationManager nm = getSystemService(NotificationManager.class);
			// The notification is posted before any of the sound rules below run, so those rules
			// only gate the app's own sound and vibration, never whether the notification appears.
			nm.notify(id, nb.build());
			// One summary per group.
			if (group != null) {
				// The summary id comes from the group name, so each new push in the same group
				// replaces the earlier summary instead of adding another.
				nm.notify(
					group.hashCode(),
					NotificationChannelHelper.newBuilder(this, ch)
						.setSmallIcon(R.drawable.ic_stat_smo)
						.setColor(getColor(R.color.notification_red))
						.setGroup(group)
						.setGroupSummary(true)
						.setSubText(d.get("customer") != null ? d.get("customer") : "")
						.setAutoCancel(true)
						.build()
				);
			}
			// ── The rules: quiet pushes never make a sound; during quiet hours
			// or DND, general/payment pings stay silent. Urgent always bypasses.
			Map<String, Object> prefs = NotificationChannelUtil.loadSettings(this);
			if ("quiet".equals(kind)) return;
			boolean urgent = "urgent".equals(kind);
			if (!urgent && Equality.areEqual(prefs.get("quiet_on"), true)) {
				int from = (Integer) prefs.get("quiet_from");
				int to = (Integer) prefs.get("quiet_to");
				int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
				// An equal start and end hour means no quiet window. With from 22 and to 7 the
				// window wraps midnight: hour 23 and hour 6 are inside, hour 12 is not.
				boolean inWindow = from != to && (from < to ? hour >= from && hour < to : hour >= from || hour < to);
				if (inWindow) return; // inside quiet hours — stay silent
			}
			// Filters above ALL (priority-only, none, alarms-only) count as DND; UNKNOWN and ALL
			// let the sound go ahead.
			if (!urgent && nm.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL) {
				return; // DND on — stay quiet
			}
			// ── What to play: silent mode, and the per-kind sound toggle.
			android.media.AudioManager am = getSystemService(android.media.AudioManager.class);
			// With no AudioManager, the ringer is treated as normal.
			int ringer = am != null ? am.getRingerMode() : android.media.AudioManager.RINGER_MODE_NORMAL;
			// Silent mode also skips vibration, since the method returns here. Vibrate mode falls
			// through, so there is no sound, but vibration can still happen.
			if (ringer == android.media.AudioManager.RINGER_MODE_SILENT) return;
			boolean soundOn = Equality.areEqual(
				prefs.get(urgent ? "sound_urgent" : ("payment".equals(kind) ? "sound_payment" : "sound_general")),
				true
			);
			if (soundOn && ringer == android.media.AudioManager.RINGER_MODE_NORMAL) {
				// Urgent pushes play smo_alert, payment pushes smo_coin, and all others smo_bell.
				int res = urgent ? R.raw.smo_alert : ("payment".equals(kind) ? R.raw.smo_coin : R.raw.smo_bell);
				try {
					// Ring through the notification stream.
					android.media.AudioAttributes attrs = new android.media.AudioAttributes.Builder()
						.setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION)
						.setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.build();
					android.media.MediaPlayer mp = android.media.MediaPlayer.create(
						this, res, attrs, am != null ? am.generateAudioSessionId() : android.media.AudioManager.AUDIO_SESSION_ID_GENERATE
					);
					// If create returns null, nothing is played and the vibration step still runs.
					if (mp != null) {
						mp.setOnCompletionListener(new PlayerCompletionListener());
						mp.start();
					}
				} catch (Throwable ignored) {
				}
			}
			if (Equality.areEqual(prefs.get("vibrate"), true)) {
				try {
					// SDK 31 and later reach the default vibrator through VibratorManager; older
					// versions ask for Vibrator directly.
					android.os.Vibrator vib =
						android.os.Build.VERSION.SDK_INT >= 31
							? getSystemService(android.os.VibratorManager.class).getDefaultVibrator()
							: getSystemService(android.os.Vibrator.class);
					// Urgent pushes get the longer four-value pattern; all others get a single
					// short pulse.
					if (vib != null) vib.vibrate(
						NotificationChannelHelper.vibrationEffect(
							urgent ? new long[] { 0, 300, 150, 300 } : new long[] { 0, 180 }
						)
					);
				} catch (Throwable ignored) {
				}
			}
			// Returning here keeps a rich push from also reaching the plain path below.
			return;
		}
		// Otherwise show the message's notification part, if any, as a plain
		// notification that opens the shop app.
		PushMessage.Notification notification = rm.notification;
		// If the parsed notification is missing but the raw bundle has one, it is rebuilt and
		// stored back on the message, so later reads get the same object.
		if (notification == null && PushParams.hasNotification(rm.bundle)) {
			notification = new PushMessage.Notification(new PushParams(rm.bundle));
			rm.notification = notification;
		}
		if (notification == null) return;

		String title = notification.title;
		String body = notification.body;
		NotificationManager nm = getSystemService(NotificationManager.class);

		Intent launch = new Intent(this, MainActivity.class).addFlags(
			Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
		);
		// Every data pair rides along as a string extra for MainActivity to read on launch.
		for (java.util.Map.Entry<String, String> e : rm.getData().entrySet()) {
			launch.putExtra(e.getKey(), e.getValue());
		}
		// The clock-based request code keeps this PendingIntent apart from earlier ones, and
		// FLAG_UPDATE_CURRENT refreshes the extras on any match.
		PendingIntent pi = PendingIntent.getActivity(
			this,
			(int) System.currentTimeMillis(),
			launch,
			PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
		);

		android.graphics.Bitmap largeIcon = android.graphics.BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		Notification.Builder builder =
			NotificationChannelHelper.newDefaultBuilder(this)
				.setSmallIcon(R.drawable.ic_stat_smo)
				.setColor(getColor(R.color.notification_red))
				.setLargeIcon(largeIcon)
				.setContentTitle(title)
				.setContentText(body)
				.setStyle(new Notification.BigTextStyle().bigText(body))
				.setContentIntent(pi)
				.setAutoCancel(true);
		// A fresh clock-based id means successive plain pushes stack instead of replacing each
		// other.
		nm.notify((int) System.currentTimeMillis(), builder.build());
	}
}
