/*
 * One level entry of an episode; index is -1 unless the data gives one.
 */
package com.gartevik.postman.data.vo;

public class EpisodeLevelVO {
    public int index = -1;
    public int level_id;
}
