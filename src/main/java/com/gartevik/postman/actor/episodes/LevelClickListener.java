package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Button.ClickListener;
import com.gartevik.postman.data.vo.EpisodeLevelVO;
import com.gartevik.postman.data.vo.EpisodeVO;
import com.gartevik.postman.level.MainMenuStage;

/**
 * Attached only to unlocked level boxes; starts the level with its episode id. view.stage must be
 * a MainMenuStage or the cast throws.
 */
final class LevelClickListener implements ClickListener {

	private final EpisodeLevelVO	level;
	private final EpisodeVO	episode;
final LevelView	view;
	
	LevelClickListener(final LevelView view, final EpisodeLevelVO level,final EpisodeVO episode){
		this.view = view;
		this.level = level;
		this.episode = episode;
	}
	@Override
	public final void clicked (final Button btn) {
		((MainMenuStage)view.stage).startLevel(level,episode.episode_id);
	}
}
