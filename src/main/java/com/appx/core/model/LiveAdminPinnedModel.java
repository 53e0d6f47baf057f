package com.appx.core.model;

/** A message the admin pinned to a live class: the chat message's fields. */
public class LiveAdminPinnedModel extends LiveChatModel {}
