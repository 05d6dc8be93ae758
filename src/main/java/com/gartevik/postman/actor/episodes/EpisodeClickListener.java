package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.gartevik.postman.data.vo.EpisodeVO;
import com.gartevik.postman.level.MainMenuStage;

/**
 * Opens the chosen episode. Switching episodes refreshes the data first, while choosing the
 * current one skips the refresh. The carousel's stage must be a MainMenuStage.
 */
final class EpisodeClickListener
        implements Button.ClickListener {
    final EpisodeCarousel owner;
    private final EpisodeVO episode;

    EpisodeClickListener(EpisodeCarousel owner, EpisodeVO episodeVO) {
        this.owner = owner;
        episode = episodeVO;
    }

    @Override
    public final void clicked(Button button) {
        if (episode.episode_id != owner.stage.data.episodeId) {
            owner.stage.data.episodeId = episode.episode_id;
            owner.stage.data.refresh();
        }
        ((MainMenuStage) owner.stage).enterEpisode(episode);
    }
}
