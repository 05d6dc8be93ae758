package com.gartevik.postman.util;

import java.util.LinkedList;

/**
 * First-in first-out queue of animation clip indexes.
 */
public final class SequenceQueue extends LinkedList<Integer> {
}
