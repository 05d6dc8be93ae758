/*
 * Shows an episode's levels as a horizontally paged grid of twelve boxes per page inside
 * levelGroup, with two arrow buttons and a PageIndicator in uiGroup. loadEpisode must run before
 * any paging, because it sets lastPage and builds the indicator. A page is shown by putting
 * levelGroup.x at -width*currentPage. Swipes are tracked through touchDown, touchDragged and
 * touchUp, and the arrows call nextPage or previousPage. Touch is switched off while a page move
 * runs, and each MoveTo gets a scroll-end listener holding this view.
 */
package com.gartevik.postman.actor.episodes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.data.vo.EpisodeLevelVO;
import com.gartevik.postman.data.vo.EpisodeVO;
import com.gartevik.postman.level.GameStage;
import com.gartevik.postman.level.MainMenuStage;
import com.gartevik.postman.manager.FontManager;

public final class LevelView extends Group {
	
	/**
	 * Index of the page on screen; every snap places levelGroup.x at -width*currentPage.
	 */
	int currentPage=0;
	private int lastPage;
	private boolean dragging = false;
	private float lastTouchX = 0;
	private float pressX = 0;
	/**
	 * Stage-space x distance from press to release, set in touchUp and reset to 0 after a swipe.
	 */
	public float swipeOffset=0;
	private Vector2 touchPoint = new Vector2();
	/**
	 * Child that took touch focus in touchDown; it gets the release only when the gesture stays a
	 * tap.
	 */
	private Actor pressedActor;
	public Group levelGroup;
	GameStage stage;
	PageIndicator pageIndicator;
	private Group uiGroup;
	private PressButton rightArrow;

	public LevelView (GameStage stage) {
		super("LEVEL VIEW");
		this.stage = stage;
		width=stage.width();
		height=stage.height();
		uiGroup = new Group("uiGRRRR");
		levelGroup = new Group("levelGRRRR");
		PressButton leftArrow = new PressButton("play", stage.data.assets.getRegion("selectArrow"));
		leftArrow.x = DisplayConfig.scaleX * 10;
		leftArrow.y = (height - leftArrow.height) /2 + DisplayConfig.scaleY*40 ;
		uiGroup.addActor(leftArrow);
		leftArrow.clickListener=new PreviousPageListener(this);
		
		rightArrow = new PressButton("play", stage.data.assets.getRegion("selectArrow"));
		// Uses the same arrow image as the left arrow, mirrored by a negative scale so it points
		// the other way.
		rightArrow.scaleX=-1f;
		rightArrow.x = width - rightArrow.width - DisplayConfig.scaleX * 10;
		rightArrow.y = (height - rightArrow.height) /2 + DisplayConfig.scaleY*40 ;
		uiGroup.addActor(rightArrow);
		rightArrow.clickListener=new NextPageListener(this);
		addActor(uiGroup);
		addActor(levelGroup);
	}
	public final void loadEpisode (EpisodeVO episode) {
		levelGroup.clear();
		EpisodeLevelVO levelVO;
		LevelBox lBox;
		// Index of the highest unlocked level in this episode; boxes up to and including it get a
		// click listener.
		int lastUnlocked = stage.data.progress.levelUnlocks.get(episode.episode_id);
		// Rounded up, so 24 levels give lastPage 1 and 13 give 1 as well.
		lastPage=(episode.levels.size()+11)/12-1;
		for (int i = 0; i < episode.levels.size(); i++) {
			levelVO = episode.levels.get(i);
			levelVO.index = i;
			if (i <= lastUnlocked) {
				lBox = new LevelBox(levelVO, stage.data, true);
				lBox.box.clickListener = new LevelClickListener(this,levelVO, episode);
				
			} else {
				lBox = new LevelBox(levelVO, stage.data, false);
			}
			// Each page holds 4 columns and 3 rows; for i=17 the page is 1, the row is (17/4)%3=1
			// and the column is 17-12-4=1, so the box sits one page width to the right, one column
			// across and one row down.
			int pageNumber=i/12;
			int row=(i/4)%3;
			lBox.x = (pageNumber*width)+(5*30) * DisplayConfig.scaleX + (i - pageNumber*12 - row*4 )*(lBox.width + 50 * DisplayConfig.scaleX);
			lBox.y = height - (120 * DisplayConfig.scaleY)-row * 130 *DisplayConfig.scaleY;
			levelGroup.addActor(lBox);
			
		}
		//check for last one and show text "more levels coming soon"
		EpisodeVO lastEpisode = stage.data.episodes.get(stage.data.episodes.size()-1); 
		// When the shown episode is at or past the last one, an extra page holding the centered
		// notice is appended and lastPage counts it.
		if(stage.data.episodeId >= lastEpisode.episode_id) {
			lastPage++;
		    
			Label moreLabel=new Label("more", FontManager.getInstance().getFont("showcard"), 
					"MORE LEVELS COMING SOON");
			moreLabel.setFontSize(32*DisplayConfig.scaleY);
			moreLabel.setText("MORE LEVELS COMING SOON");
			moreLabel.x=lastPage*width+(width-moreLabel.width)/2;
			moreLabel.y=(stage.height()-moreLabel.height)/2;
			levelGroup.addActor(moreLabel);
			
		}
		// Removing the old indicator keeps the dots of an earlier episode from stacking up; the
		// new indicator gets lastPage+1 dots.
		if (pageIndicator != null)
			pageIndicator.remove();
		pageIndicator = new PageIndicator(stage, lastPage);
		uiGroup.addActor(pageIndicator);
		pageIndicator.x = width / 2 - pageIndicator.width / 2;
		pageIndicator.y = pageIndicator.height + 50 * DisplayConfig.scaleY;
	}

	@Override
	public final boolean touchDown (final float x, final float y, final int pointer) {
		// Converting to stage space keeps pressX and lastTouchX comparable while levelGroup itself
		// moves.
		stage.toStageCoordinates((int)x, (int)y, touchPoint);
		pressedActor = null;
		// Children get the touch first, and the actor that took focus is remembered; focus is then
		// taken back so that drags and the release reach this view.
		boolean touched = super.touchDown(x, y, pointer);
		if(touched)pressedActor = stage.getTouchFocus(pointer);
		stage.setTouchFocus(this, pointer);
		dragging=true;
		lastTouchX = touchPoint.x;
		pressX = touchPoint.x;
		return touched;
	}

	
	@Override
	public final void touchDragged (final float x, final float y, final int pointer) {
		stage.toStageCoordinates((int)x, (int)y, touchPoint);
		float dragOffset;
		if(dragging){
			dragOffset = touchPoint.x - lastTouchX;
			// The grid follows the finger by the x change since the previous event.
			levelGroup.x +=	dragOffset;
			lastTouchX = touchPoint.x;
		}
		super.touchDragged(x, y, pointer);
	}

	
	@Override
	public final void touchUp (final float x, final float y, final int pointer) {
		stage.toStageCoordinates((int)x, (int)y, touchPoint);
		swipeOffset=touchPoint.x-pressX;
		// Movement under 10*scale counts as a tap. The remembered actor gets a touchUp in its own
		// coordinates, and a PressButton is marked pressed first so it handles the release as a
		// press. The grid then snaps to the current page.
		if(Math.abs(swipeOffset) < 10*DisplayConfig.scale){//ignore swipe
			if(pressedActor != null){
				if(pressedActor instanceof PressButton)((PressButton)pressedActor).pressed = true;
				stage.unfocusAll();
				pressedActor.toLocalCoordinates(touchPoint);
				pressedActor.touchUp (touchPoint.x, touchPoint.y, pointer);
			}
			levelGroup.x = -width*currentPage;
			lastTouchX = touchPoint.x;
			super.touchUp(x, y, pointer);
		} else {
			// A swipe beyond 120*scale changes the page, and a leftward drag (negative offset)
			// goes forward; a swipe between 10 and 120 eases back over 0.1 seconds.
			if((Math.abs(swipeOffset) > 120 * DisplayConfig.scale)){
				if(swipeOffset<0)nextPage();
				else previousPage();
			} else {
				// Touch stays off until the snap-back ends; SnapBackScrollEnd turns it back on.
				touchable=false;
				MoveTo move2RightPosition=MoveTo.$(-width*currentPage, levelGroup.y, 0.1f);
				levelGroup.action(move2RightPosition);
				stage.unfocusAll();
				move2RightPosition.setCompletionListener(new SnapBackScrollEnd(this));
			}
			if(pressedActor != null){
				// A button press is cancelled so that a swipe starting on a level box does not act
				// as a click.
				if(pressedActor instanceof PressButton)((PressButton)pressedActor).pressed = false;
			}
			dragging=false;
			swipeOffset=0;
		}
	}
	/**
	 * Stops at lastPage and hides the right arrow there. Touch comes back in NextPageScrollEnd when
	 * the move ends.
	 */
	public final void nextPage(){
		touchable = false;
		currentPage++;
		// Clamped so the grid never scrolls past the last page, including the notice page when
		// present; with width 800 and currentPage 2, levelGroup moves to x=-1600 over 0.2 seconds.
		if (currentPage >= lastPage){
			currentPage=lastPage;
			rightArrow.visible = false;
		}
		MoveTo move2LeftPosition=MoveTo.$(-width * currentPage, 0f, 0.2f);
		levelGroup.action(move2LeftPosition);
		stage.unfocusAll();
		move2LeftPosition.setCompletionListener(new NextPageScrollEnd(this));
	}
	
	/**
	 * Going before page 0 leaves the grid and shows the main menu instead of scrolling.
	 */
	public final void previousPage(){
		touchable=false;
		currentPage--;
		if (currentPage < 0) {
			currentPage = 0;
			levelGroup.x = 0;
			((MainMenuStage) stage).showMainMenu();
		} else {
			MoveTo move2RightPosition = MoveTo.$(-width * currentPage, 0f, 0.2f);
			levelGroup.action(move2RightPosition);
			// Any backward move leaves the last page, so the right arrow is shown again.
			rightArrow.visible = true;
			stage.unfocusAll();
			move2RightPosition.setCompletionListener(new PreviousPageScrollEnd(this));
		}
	}

	public final void lockTouch(){
		touchable=false;
	}
	
	public final void unlockTouch(){
		touchable=true;
	}
}
