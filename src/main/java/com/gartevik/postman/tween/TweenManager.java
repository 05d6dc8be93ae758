/*
 * Indexes the stage's timelines by tweenId, taking them from the level scene when the stage is a
 * LevelScreen and from the episode scene otherwise. A repeated tweenId keeps the later timeline,
 * and the constructor leaves sequences empty.
 */
package com.gartevik.postman.tween;

import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.level.LevelScreen;
import com.gartevik.postman.tween.action.SequenceTween;

import java.util.ArrayList;
import java.util.HashMap;

public final class TweenManager {
	public HashMap<String, TimeLineVO> timeLines = new HashMap<String, TimeLineVO>(1);
	public ArrayList<SequenceTween> sequences = new ArrayList<SequenceTween>(1);
	public GameStage stage;

	public TweenManager(GameStage stage) {
		this.stage = stage;
		if (stage instanceof LevelScreen) {
			for (int i = 0; i < stage.data.levelScene.tweens.size(); i++) {
				TimeLineVO vo = stage.data.levelScene.tweens.get(i);
				timeLines.put(vo.tweenId, vo);
			}
		}else{
			for (int i = 0; i < stage.data.episodeScene.tweens.size(); i++) {
				TimeLineVO vo = stage.data.episodeScene.tweens.get(i);
				timeLines.put(vo.tweenId, vo);
			}
		}
	}
}
