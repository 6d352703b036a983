/*
 * Plain mutable holder for the content of one recommendation card, filled field by field by its
 * user.
 */
package com.telvovia.stbemu.recommendation;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * What one recommendation card shows.
 */
public class RecommendationBuilder {

    public Context context;
    public String title;
    public String description;
    public String backgroundUri;
    public boolean groupSummary;
    public int priority;
    public int smallIcon;
    public Bitmap largeIcon;
    public PendingIntent contentIntent;
    /**
     * Starts as an empty Bundle, so callers can add extras without a null check.
     */
    public Bundle extras = new Bundle();
}
