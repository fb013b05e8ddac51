/*
 * Stand-in for the push messaging library's message: its data (key/value pairs) and where it came from. A message
 * built with Builder(to) stands for one sent to that address, so it comes from there, as a message sent to a
 * topic comes from "/topics/<topic>". Messages built here carry data only: getNotification() is null.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage
{
    private final String mFrom;
    private final Map<String, String> mData;
    private final Notification mNotification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification)
    {
        mFrom = from;
        mData = data;
        mNotification = notification;
    }

    public String getFrom()
    {
        return mFrom;
    }

    public Map<String, String> getData()
    {
        return mData;
    }

    public Notification getNotification()
    {
        return mNotification;
    }

    /**
     * The notification part of a message: the text shown to the user
     */
    public static class Notification
    {
        private final String mBody;

        private Notification(String body)
        {
            mBody = body;
        }

        public String getBody()
        {
            return mBody;
        }
    }

    public static class Builder
    {
        private final String mTo;
        private final HashMap<String, String> mData = new HashMap<String, String>();

        /**
         * @param to where the message is sent, e.g. "/topics/event_id-12"
         */
        public Builder(String to)
        {
            mTo = to;
        }

        public Builder setData(Map<String, String> data)
        {
            mData.clear();
            mData.putAll(data);
            return this;
        }

        public RemoteMessage build()
        {
            return new RemoteMessage(mTo, new HashMap<String, String>(mData), null);
        }
    }
}
