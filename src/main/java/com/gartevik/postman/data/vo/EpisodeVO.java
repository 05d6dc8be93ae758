package com.gartevik.postman.data.vo;

import java.util.ArrayList;

/**
 * An episode id and its level list, whose order selectLevel uses as the index.
 */
public class EpisodeVO {
    public int episode_id;
    public ArrayList<EpisodeLevelVO> levels = new ArrayList<EpisodeLevelVO>(1);
}
