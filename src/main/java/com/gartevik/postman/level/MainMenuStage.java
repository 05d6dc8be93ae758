/*
 * Runs the main menu over a level built from game data. The constructor builds that level's
 * polygons, elements, decor and backgrounds into stacked groups, then lays out the logos, the
 * buttons and two panels parked right of the view. showMainMenu, showEpisodePanel and enterEpisode
 * slide the buttons, carousel and level panel with 0.15 s MoveTo actions and pass the camera
 * target to moveCameraTo, which animates an invisible focus actor. Each frame, act drifts the
 * clouds and circles the logos. While the focus actor exists, act also copies it into the camera
 * and shifts the parallax layers and polygons. Listener classes in this package call back into
 * these methods and fields.
 */
package com.gartevik.postman.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.gartevik.postman.DisplayConfig;
import com.gartevik.postman.PostmanGame;
import com.gartevik.postman.actor.FeedbackDialog;
import com.gartevik.postman.actor.ImageFrame;
import com.gartevik.postman.actor.InvisibleActor;
import com.gartevik.postman.actor.SpawnController;
import com.gartevik.postman.actor.elements.BackgroundElement;
import com.gartevik.postman.actor.elements.BaseElement;
import com.gartevik.postman.actor.elements.BobbingElement;
import com.gartevik.postman.actor.elements.BouncerElement;
import com.gartevik.postman.actor.elements.RocketCandyElement;
import com.gartevik.postman.actor.elements.ChimneyElement;
import com.gartevik.postman.actor.elements.CurrentZone;
import com.gartevik.postman.actor.elements.DampingZoneElement;
import com.gartevik.postman.actor.elements.DecorElement;
import com.gartevik.postman.actor.elements.ElementActorType22;
import com.gartevik.postman.actor.elements.PolygonElement;
import com.gartevik.postman.actor.elements.PortalElement;
import com.gartevik.postman.actor.episodes.EpisodeCarousel;
import com.gartevik.postman.actor.episodes.LevelView;
import com.gartevik.postman.actor.widget.PressButton;
import com.gartevik.postman.actor.widget.ToggleButton;
import com.gartevik.postman.screen.LoadingScreen;
import com.gartevik.postman.data.vo.BackgroundVO;
import com.gartevik.postman.data.vo.DecorVO;
import com.gartevik.postman.data.vo.ElementVO;
import com.gartevik.postman.data.vo.EpisodeLevelVO;
import com.gartevik.postman.data.vo.EpisodeVO;
import com.gartevik.postman.data.vo.LevelVO;
import com.gartevik.postman.data.vo.PolygonVO;
import com.gartevik.postman.effects.PooledEffectActor;
import com.gartevik.postman.manager.AdConfig;
import com.gartevik.postman.tween.TweenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu stage drawn over a live level backdrop. state moves between 0 (main menu), 1 (episode
 * carousel) and 2 (levels of one episode), and the slide targets below depend on it.
 */
public final class MainMenuStage extends GameStage implements InputProcessor {

    /**
     * Listeners in this package reach activity, gameData, refresh and the screens through it.
     * activity and helper are null-checked before most uses here.
     */
    public PostmanGame game;
    private TweenManager tweenManager;
    /**
     * Besides marking which panel is shown, showMainMenu multiplies it by episodeOffset to find
     * how far back the button group and level panel must slide.
     */
    public int state = 0; //0 - main menu, 1 - episodes, 2 - levels of an episode

    /**
     * Both borders are read only while buildLevel culls decor and backgrounds. Neither limits
     * camera movement.
     */
    private float leftBorder;
    private float rightBorder;

    /**
     * Holds the logos and every menu button, so one MoveTo on this group slides them all. It is
     * added after the level groups, so it draws above them.
     */
    public Group buttonGroup;

    /**
     * Takes only layer-0 decor.
     */
    private Group decorGroup;
    /**
     * Polygon elements. act reads them through getElements and re-pins their x on every frame of a
     * camera move.
     */
    private ElementGroup polygonGroup;

    /**
     * Each child is a Group for one parallax layer, with layer n at position n-1. act shifts these
     * children, never this group itself.
     */
    private Group layerGroups;
    /**
     * Gameplay elements of the backdrop. Its child count at insert time supplies the numbered
     * names of unnamed elements.
     */
    private NodeGroup elementGroup;
    private Group hudGroup;
    private Group overlayGroup;


    /**
     * Sits bottom-left in hudGroup. It fades out when the carousel opens and fades back in on
     * return to the main menu.
     */
    private SpawnController fadeActor;
    /**
     * act moves the frames' inner images, not the frames, so each frame keeps its layout position.
     */
    private ImageFrame logoUpActor;
    private ImageFrame logoDownActor;

    /**
     * Shown in state 1. It waits off the right edge and is repositioned every time
     * showEpisodePanel runs.
     */
    private EpisodeCarousel episodeSwitcher;
    /**
     * Shown in state 2. enterEpisode fills it through loadEpisode before it slides in.
     */
    public LevelView levelPanel;


    /**
     * Seconds accumulated by act since construction. It drives both logo circles.
     */
    private float time =0;

    //--clouds
    private ArrayList<Actor> clouds = new ArrayList<Actor>();
    //--

    private float cameraStartX;
    /**
     * Holds the starting x of each layer group. The constructor fills one slot per group, and act
     * reads them all while the camera moves.
     */
    private float[] layerStartX;

    /**
     * Sideways distance the camera travels for each step deeper into the menu.
     */
    private float episodeOffset = 150*DisplayConfig.scaleX;

    /**
     * Set when a camera move starts. While it is non-null, act copies its position into the camera
     * and moveCameraTo ignores new targets.
     */
    InvisibleActor cameraFocus;

    public MainMenuStage(float gameWidth, float gameHeight, final PostmanGame game) {
        super(gameWidth, gameHeight);
        this.game = game;

        // Replaces whatever input processor was set, so every touch from now on reaches this stage
        // first.
        Gdx.input.setInputProcessor(this);
        // data and manager are inherited fields. They must be set here, before buildLevel and the
        // button setup read them.
        data = game.gameData;
        manager = game.gameData.assets;
        data.screenId = 1;
        data.update();

        debugRenderer.a(new Color(0.5f, 0.5f, 0.5f, 1));
        PooledEffectActor.initPool(this);

        // helper may be null, so ads are hidden only when it exists. startLevel applies the same
        // check.
        if (game.helper != null) {
            game.helper.setAdsVisible(false);
        }

        // Read before buildLevel, which culls decor and backgrounds against these borders. A
        // chimney element overrides rightBorder.
        leftBorder = data.currentLevel.levelConfig.leftBorderPos;
        rightBorder = data.currentLevel.levelConfig.rightBorderPos;

        // The groups are created and added before buildLevel because it fills them. The episode
        // panels are added later and so draw above them.
        layerGroups = new Group();
        polygonGroup = new ElementGroup();
        decorGroup = new Group();
        elementGroup = new NodeGroup();
        hudGroup = new Group();
        overlayGroup = new Group();
        buttonGroup = new Group();

        // The order of adding sets the draw order: parallax layers at the back, then polygons,
        // decor, elements, HUD and overlay, with the buttons on top.
        addActor(layerGroups);
        addActor(polygonGroup);
        addActor(decorGroup);
        addActor(elementGroup);
        addActor(hudGroup);
        addActor(overlayGroup);
        addActor(buttonGroup);

        buildLevel(data.currentLevel);

        //correct initial offset
        getCamera().position.set(data.currentLevel.levelConfig.cameraData.x, data.currentLevel.levelConfig.cameraData.y, 0);

        fadeActor = new SpawnController(manager, false);
        hudGroup.addActor(fadeActor);
        // Positions here are offsets from the view centre, so -width/2 + 50 puts the actor 50
        // scaled units in from the left edge.
        fadeActor.x = -width() / 2 + 50 * DisplayConfig.scaleX;
        fadeActor.y = -height() / 2 + 50 * DisplayConfig.scaleY;
        fadeActor.refresh();


        TextureRegion textureRegion = manager.getRegion("logoUp");
        logoUpActor = new ImageFrame(new Image("", textureRegion));

        textureRegion = manager.getRegion("logoDown");
        logoDownActor = new ImageFrame(new Image("", textureRegion));

        // An x of minus half the width centres each logo, since 0 is the view centre here.
        logoUpActor.x = -logoUpActor.width / 2;
        logoDownActor.x = -logoDownActor.width / 2;

        // logoUp sits 15 scaled units below the top edge. logoDown hangs below it and overlaps it
        // by 10.
        logoUpActor.y = height() / 2 - logoUpActor.height - 15 * DisplayConfig.scaleY;
        logoDownActor.y = logoUpActor.y - logoDownActor.height + 10 * DisplayConfig.scaleY;


        buttonGroup.addActor(logoUpActor);
        buttonGroup.addActor(logoDownActor);

        // The play button sits 20 scaled units right of centre and 120 below it. Its listener is
        // wired after it is added.
        final PressButton play = new PressButton("", manager.getRegion("playBtn"));
        play.x = -play.width / 2 + 20 * DisplayConfig.scaleX;
        play.y = -120 * DisplayConfig.scaleY;

        buttonGroup.addActor(play);

        play.clickListener = new PlayButtonListener(this);


        // no interstitial while the rate popup may still be shown
        if ((game.gameData.progress.reviewCount > 5 || game.gameData.progress.reviewLastShowDate != 0l && System.currentTimeMillis() - game.gameData.progress.reviewLastShowDate <= 24 * 60 * 60 * 1000 || game.gameData.progress.levelUnlocks.get(1) <= 25) && game.activity != null && data.progress.adsEnabled) {

            // Rounds an odd adCounter up to the next even value before the interstitial is shown.
            if(game.activity.adCounter % 2!=0) {
                game.activity.adCounter++;
            }

            game.activity.showInterstitial();
        }
        if (game.activity != null) {
            game.activity.refreshAds();
        }

        // Both panels start past the right edge of the view. The level panel sits a further
        // episodeOffset beyond the carousel.
        episodeSwitcher = new EpisodeCarousel(this);
        episodeSwitcher.x = getCamera().position.x + width() / 2;
        episodeSwitcher.y = getCamera().position.y - height() / 2 + 50 * DisplayConfig.scaleY;
        addActor(episodeSwitcher);

        levelPanel = new LevelView(this);
        levelPanel.x = getCamera().position.x + width() / 2 + episodeOffset;
        levelPanel.y = getCamera().position.y - height() / 2;
        addActor(levelPanel);


        final ToggleButton soundSwitcher = new ToggleButton("btn", manager.getRegion("sound"), manager.getRegion("noSound"));
        // Top-right corner, 5 scaled units in from both edges, measured from the camera as placed
        // at construction.
        soundSwitcher.x = getCamera().position.x + width() / 2 - soundSwitcher.width - 5 * DisplayConfig.scaleX;
        soundSwitcher.y = getCamera().position.y + height() / 2 - soundSwitcher.height - 5 * DisplayConfig.scaleY;
        // Toggled shows the muted picture, so it is the inverse of soundOn.
        soundSwitcher.toggled = !data.progress.soundOn;
        buttonGroup.addActor(soundSwitcher);

        final PressButton bFacebook = new PressButton("fbBtn", game.assetManager.getRegion("fb"));
        final PressButton bTwitter = new PressButton("fbBtn", game.assetManager.getRegion("tw"));

        buttonGroup.addActor(bFacebook);
        buttonGroup.addActor(bTwitter);

        // Twitter sits at the right edge, 25 scaled units below centre, and Facebook stacks 5
        // units above it. For scale 1 and a 60-unit button, Facebook's y is -25 + 60 + 5 = 40.
        bTwitter.x = getCamera().position.x + width() / 2 - bTwitter.width - 5 * DisplayConfig.scaleX;
        bTwitter.y = -25 * DisplayConfig.scaleY;

        bFacebook.x = getCamera().position.x + width() / 2 - bFacebook.width - 5 * DisplayConfig.scaleX;
        bFacebook.y = bTwitter.y + bTwitter.height + 5 * DisplayConfig.scaleY;


        buttonGroup.addActor(bFacebook);
        buttonGroup.addActor(bTwitter);

        // Both share listeners get the stage only so they can reach game.activity when clicked.
        bFacebook.clickListener = new FacebookButtonListener(this);

        bTwitter.clickListener = new TwitterButtonListener(this);

        soundSwitcher.toggleListener = new SoundToggleListener(this);


        if (game.activity != null) {
            game.activity.refreshAds();

        }


        // Base values for the parallax in act. Layer offsets are computed from how far the camera
        // has moved since this point.
        cameraStartX = getCamera().position.x;
        // Sized from the layer groups that exist after buildLevel. act loops only up to this
        // length, so a layer group added later would never be shifted.
        layerStartX = new float[layerGroups.getActors().size()];
        List<Actor> layerActors = layerGroups.getActors();
        for (int i = 0; i < layerActors.size(); i++) {
            layerStartX[i] = layerActors.get(i).x;
        }


        // Built once and reused every time the rate popup is offered.
        ratePopup = new FeedbackDialog(this);
    }

    /**
     * Back to the main menu. state is reset only at the end because the targets subtract state *
     * episodeOffset for the state being left. For example, from state 2 the buttons go 300·scaleX
     * left of the camera.
     */
    public final void showMainMenu() {
        // The level panel is locked before it slides out, and nothing in this method unlocks it.
        levelPanel.lockTouch();
        // The carousel jumps a full view width right of the camera with no animation.
        // showEpisodePanel resets its x again before the next slide-in.
        episodeSwitcher.x = getCamera().position.x + width();

        float buttonsDstX = getCamera().position.x - state * episodeOffset;
        MoveTo mt = MoveTo.$(buttonsDstX, buttonGroup.y, 0.15f);
        buttonGroup.action(mt);

        // The level panel heads a full width right of the camera, pulled back by the same state
        // offset. Once the camera is back at its start, that leaves it past the right edge.
        float levelDstX = getCamera().position.x + width() - state * episodeOffset;
        MoveTo lvMt = MoveTo.$(levelDstX, levelPanel.y, 0.15f);
        levelPanel.action(lvMt);

        // The HUD actor fades back in over 0.2 s, slightly longer than the 0.15 s slides.
        FadeIn fadeIn = FadeIn.$(0.2f);
        fadeActor.action(fadeIn);

        // The camera returns to the level's configured start x. This call is dropped if a move is
        // still running.
        moveCameraTo(data.currentLevel.levelConfig.cameraData.x);

        state = 0;
    }


    /**
     * Slides to the episode carousel. The camera, carousel and menu buttons all shift by
     * episodeOffset over 0.15 s.
     */
    public final void showEpisodePanel() {
        state = 1;

        // Taken before the camera moves, so it is the camera's destination.
        float levelsSrcX = getCamera().position.x + episodeOffset;
        // Reset to the right edge so the carousel always slides in from the same place.
        episodeSwitcher.x = getCamera().position.x + width() / 2;

        episodeSwitcher.repositionItems();

        // The carousel's left edge ends at the view's left edge at the camera's destination, 50
        // scaled units above the bottom. With camera 0, offset 150 and width 800, it moves from x
        // 400 to -250.
        MoveTo mt = MoveTo.$(levelsSrcX - width() / 2, getCamera().position.y - height() / 2 + 50 * DisplayConfig.scaleY, 0.15f);
        episodeSwitcher.action(mt);

        // The button group ends one full width left of the new view centre, which is off screen.
        // With camera 0, offset 150 and width 800, it moves to -650.
        float buttonsDstX = getCamera().position.x - width() + episodeOffset;
        MoveTo wrapperMt = MoveTo.$(buttonsDstX, buttonGroup.y, 0.15f);
        buttonGroup.action(wrapperMt);


        FadeOut out = FadeOut.$(0.2f);
        // The HUD actor fades out over 0.2 s while the panels slide.
        fadeActor.action(out);


        // If a camera move is still running, this target is dropped, but the carousel and buttons
        // still slide.
        moveCameraTo(levelsSrcX);

        data.sounds.playSound("click");
    }


    /**
     * Only one move runs at a time: calls made while cameraFocus exists are dropped. The camera
     * tracks the invisible focus actor in act, and the target y is always 0.
     */
    private void moveCameraTo(float dstX) {
        if (cameraFocus == null) {
            cameraFocus = new InvisibleActor();
            // The focus starts at the camera's own position, so the first copy in act causes no
            // jump.
            cameraFocus.x = getCamera().position.x;
            cameraFocus.y = getCamera().position.y;
            MoveTo cameraMt = MoveTo.$(dstX, 0, 0.15f);
            cameraMt.setCompletionListener(new CameraMoveEndListener(this));

            // The focus actor must be on the stage, because its MoveTo only advances when the
            // stage acts it.
            addActor(cameraFocus);
            cameraFocus.action(cameraMt);
        }
    }

    /**
     * Opens one episode's level list. Touch stays locked until the panel's slide ends and
     * LevelPanelDoneListener unlocks it.
     */
    public final void enterEpisode(EpisodeVO e) {
        state = 2;
        levelPanel.lockTouch();

        float levelsSrcX = getCamera().position.x + episodeOffset;
        // The panel is filled before the slide starts, so it arrives already showing the chosen
        // episode.
        levelPanel.loadEpisode(e);

        // The panel's left edge ends at the view's left edge at the camera's destination and its
        // bottom at the view's bottom, without the 50-unit lift the carousel gets.
        MoveTo mt = MoveTo.$(levelsSrcX - width() / 2, getCamera().position.y - height() / 2, 0.15f);
        levelPanel.action(mt);

        // The carousel's right edge ends one full width left of the new view centre. With camera
        // 150, offset 150, width 800 and a 600-wide carousel, x becomes -1100.
        float carouselDstX = getCamera().position.x - width() - episodeSwitcher.width + episodeOffset;
        MoveTo carouselMt = MoveTo.$(carouselDstX, episodeSwitcher.y, 0.15f);
        episodeSwitcher.action(carouselMt);


        moveCameraTo(levelsSrcX);

        // Set after the action is started. Actions only advance in act, so the completion is not
        // missed.
        mt.setCompletionListener(new LevelPanelDoneListener(this));


        data.sounds.playSound("click");
    }

    /**
     * A level that is already loaded goes straight to the splash screen, whose callback reloads
     * data. Otherwise its assets are queued and a LoadingScreen takes over.
     */
    public final void startLevel(EpisodeLevelVO episodeVo, int levelIndex) {
        if (game.activity != null) {
            // The activity is told of the level start before anything else, including the click
            // sound.
            game.activity.onLevelStart();
        }

        data.sounds.playSound("click");

        // selectLevel picks the level by levelIndex and level_id. index is then replaced with the
        // episode entry's own index.
        data.selectLevel(levelIndex, episodeVo.level_id);
        data.currentLevel.index = episodeVo.index;


        if (!data.assets.updateLevelAssets(data.currentLevel, data)) {


            game.splashScreen.callback = new LevelCallback(this);
            // Here screen is assigned directly rather than through setScreen, which the loading
            // branch uses.
            game.screen = game.splashScreen;
        } else {
            data.assets.loadLevelAssets(data);
            // Assets are queued on data.assets first, and the new LoadingScreen then takes over
            // the game.
            game.setScreen(new LoadingScreen(game));
        }
        if (game.helper != null) {
            // Ads are hidden only when helper exists and AdConfig's hideAd is set. Otherwise their
            // visibility is left as it is.
            if (AdConfig.getInstance().hideAd) {
                game.helper.setAdsVisible(false);
            }
        }
    }

    /**
     * Builds the backdrop level. Elements are created before decor and backgrounds because a
     * chimney moves rightBorder, and the later culling must use the new value.
     */
    private void buildLevel(LevelVO configVO) {
        tweenManager = new TweenManager(this);

        // Polygons are built first, into polygonGroup, in list order.
        for (int i = 0; i < configVO.polygons.size(); i++) {
            PolygonVO vo = configVO.polygons.get(i);

            PolygonElement element = new PolygonElement("asd", vo, data.assets);

            // A non-negative zIndex is used as the insert position as is, so it must not exceed
            // the number of polygons already added.
            if (vo.zIndex >= 0) {
                polygonGroup.addActorAt(vo.zIndex, element);
            } else {
                polygonGroup.addActor(element);
            }

        }

        // Elements follow the polygons. The item type looked up by itemId chooses each element's
        // class.
        for (int i = 0; i < configVO.elements.size(); i++) {
            ElementVO vo = configVO.elements.get(i);

            // A value of -1 in x or y means "place at the camera". The VO itself is changed.
            if (vo.x == -1) vo.x = getCamera().position.x;
            if (vo.y == -1) vo.y = getCamera().position.y;
            // Unnamed elements get "element" plus the current count; for example, the third one
            // becomes "element2".
            if (vo.name.equalsIgnoreCase("")) vo.name = "element" + (elementGroup.getActors().size());

            BaseElement element;


            // Type 1 is tested before the switch. Unknown types fall back to BaseElement.
            if (data.getItemCore(vo.itemId).type == 1) {
                element = new RocketCandyElement(vo, this);
            } else {
                switch (data.getItemCore(vo.itemId).type) {
                    case 19:
                        element = new BobbingElement(vo, this);
                        break;
                    case 5:
                        element = new BouncerElement(vo, this);
                        break;
                    case 6:
                        element = new DampingZoneElement(vo, this);
                        break;
                    case 21:
                        element = new ChimneyElement(vo, this);
                        // The right border becomes the chimney's right edge plus half a screen.
                        // For example, x 1000, width 100 and screen 800 give 1450.
                        rightBorder = element.x + element.width / 2 + width() / 2;
                        break;
                    case 7:
                        element = new PortalElement(vo, this);
                        break;
                    case 20:
                        element = new CurrentZone(vo, this);
                        break;
                    case 22:
                        element = new ElementActorType22(vo, this);
                        break;
                    default:
                        element = new BaseElement(vo, this);
                }
            }


            // Same rule as for polygons: zIndex is not bounded here.
            if (vo.zIndex >= 0) {
                elementGroup.addActorAt(vo.zIndex, element);
            } else {
                elementGroup.addActor(element);
            }
            // bindPictures runs after every element is added, not once after the loop.
            BaseElement.bindPictures();
        }

        for (int i = 0; i < configVO.decorations.size(); i++) {
            DecorVO vo = configVO.decorations.get(i);

            // Decor is kept from half a screen left of leftBorder to a full screen right of
            // rightBorder. Anything outside that range is skipped.
            if (vo.x < leftBorder - width() / 2 || vo.x > rightBorder + width()) {
                // Each skipped decor is logged to standard output with its x and a right limit.
                System.out.println("vo.x=" + vo.x + " rightBoarder=" + (rightBorder + width()));
                continue;
            }

            // Decor is built only after it passes the cull, so out-of-range entries are never
            // created.
            DecorElement decorElement = new DecorElement("decor", vo, this);
            // Clouds are kept in a separate list so act can drift them.
            if (decorElement.getItemName().equals("cloud1") || decorElement.getItemName().equals("cloud2"))
                clouds.add(decorElement);

            // Layer 0 goes into decorGroup. Layer n ≥ 1 goes into the (n-1)th parallax group.
            if (vo.layaerIndex == 0) {
                if (vo.zIndex >= 0) {
                    // A zIndex past the end appends instead of inserting.
                    if (vo.zIndex > decorGroup.getActors().size()) {
                        decorGroup.addActor(decorElement);
                    } else {
                        decorGroup.addActorAt(vo.zIndex, decorElement);
                    }
                } else {
                    decorGroup.addActor(decorElement);
                }
            } else {
                // A missing layer creates one new group appended at the end, so layer numbers must
                // first appear in order. With one group present, layer 3 lands at position 1,
                // which is where layer 2 would later look.
                Group parentGroup = vo.layaerIndex > layerGroups.getActors().size() ? new Group() : (Group) layerGroups.getActors().get(vo.layaerIndex - 1);

                // The same size test as the line above decides whether the new group is attached.
                // An existing group is only reused, never attached again.
                if (vo.layaerIndex > layerGroups.getActors().size()) {
                    layerGroups.addActor(parentGroup);
                }

                // Unlike layer 0, a zIndex that is negative or past the end appends here.
                if (vo.zIndex >= 0 && vo.zIndex <= parentGroup.getActors().size()) {
                    parentGroup.addActorAt(vo.zIndex, decorElement);
                } else {
                    parentGroup.addActor(decorElement);
                }
            }

        }

        // Backgrounds come after decor, so an appended background draws over decor already in the
        // same layer group unless its zIndex inserts it lower.
        for (int i = 0; i < configVO.backgrounds.size(); i++) {
            BackgroundVO vo = configVO.backgrounds.get(i);

            // A background is kept if any part of it lies right of leftBorder and it starts within
            // half a screen past rightBorder.
            if (vo.x + vo.width < leftBorder || vo.x > rightBorder + width() / 2) {
                System.out.println("vo.x=" + vo.x + " rightBoarder=" + (rightBorder + width()));
                continue;
            }

            BackgroundElement element = new BackgroundElement("bg", vo, this);

            // Same layer lookup and group creation as for decor.
            Group parentGroup = vo.layaerIndex > layerGroups.getActors().size() ? new Group() : (Group) layerGroups.getActors().get(vo.layaerIndex - 1);

            if (vo.layaerIndex > layerGroups.getActors().size()) {
                layerGroups.addActor(parentGroup);
            }

            if (vo.zIndex >= 0 && vo.zIndex <= parentGroup.getActors().size()) {
                parentGroup.addActorAt(vo.zIndex, element);
            } else {
                parentGroup.addActor(element);
            }
        }
    }

    @Override
    public final void act(float delta) {
        // super.act runs first, so the focus actor's MoveTo has advanced this frame before the
        // camera copies its position below.
        super.act(delta);


        // Clouds drift left, cloud1 at 14 units/s and cloud2 at 7. A cloud reappears at the right
        // edge once it is fully past the left one.
        for (int i = 0; i < clouds.size(); i++) {
            // Every entry in clouds is a DecorElement, so the cast holds. The name is compared
            // again each frame.
            if (((DecorElement) clouds.get(i)).getItemName().equals("cloud1")) {
                clouds.get(i).x -= 14 * delta;
            } else {
                clouds.get(i).x -= 7 * delta;
            }

            // Example: with width 800, a 100-wide cloud wraps once x drops below -500 and is moved
            // back to 400.
            if (clouds.get(i).x < -width() / 2 - clouds.get(i).width) {
                clouds.get(i).x = width() / 2;
            }
        }
        //clouds end

        time += delta;

        // 0.017453292f converts degrees to radians
        float upY = (float) Math.sin(time * 0.017453292f * 90f)*2;
        float upX = (float) Math.cos(time * 0.017453292f * 90f)*2;
        float downY = (float) Math.sin((3 + time) * 0.017453292f * 110f)*2;
        float downX = (float) Math.cos((3 + time) * 0.017453292f * 110f)*2;
        // Each logo circles with radius 2. The top one turns at 90°/s (one turn every 4 s); the
        // lower one turns at 110°/s, starting 3 s ahead, so the two drift out of step.
        logoUpActor.image.y = upY;
        // Only the inner images move, so the circling is added on top of the frames' fixed layout
        // positions.
        logoUpActor.image.x = upX;
        logoDownActor.image.y = downY;
        logoDownActor.image.x = downX;

        // The camera follows the focus actor only while a move is running.
        if (cameraFocus != null) {
            getCamera().position.set(cameraFocus.x, cameraFocus.y, 0);

            // parallax: each deeper layer follows the camera a bit less
            List<Actor> layerActors = layerGroups.getActors();
            for (int i = 0; i < layerStartX.length; i++) {
                // Layer i moves by (1 - 0.1·(i+1)) of the camera travel. For a 150-unit move, the
                // layers shift 135, 120 and 105.
                layerActors.get(i).x = layerStartX[i] + (getCamera().position.x - cameraStartX) * (1 - 0.1f * (i + 1));
            }

            // Polygons are pinned to the left edge of the view, so they stay fixed on screen while
            // the camera slides.
            float halfWidth = width()/2;
            // Read after the camera update, so the polygons use this frame's camera x.
            float cameraX = getCamera().position.x;
            List<PolygonElement> polygons = polygonGroup.getElements();
            for (int i = 0; i < polygons.size(); i++) {
                // Each polygon's x becomes the view's left edge. Camera 150 and width 800 give
                // -250.
                polygons.get(i).x = cameraX - halfWidth;
            }

        }
    }

    @Override
    public final void dispose() {
        // Actors are removed from the stage before the base stage is disposed.
        clear();
        super.dispose();
    }

    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        // Each touch override only forwards to GameStage, so touches behave exactly as they do in
        // the base stage.
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(final int screenX, final int y, final int pointer) {
        return super.touchDragged(screenX, y, pointer);
    }

    /**
     * Package-visible so PopupButtonListener can hide it.
     */
    FeedbackDialog ratePopup;

    /**
     * Offers the rate popup if it has been offered fewer than six times, none in the last 24 hours
     * (86,400,000 ms), and progress.get(1) is over 25. Returns true if the popup was shown.
     */
    public final boolean tryShowRatePopup() {
        // Stays false unless every condition below holds.
        boolean shown = false;

        // This is the exact negation of the constructor's interstitial check, so change both
        // together.
        if (game.gameData.progress.reviewCount <= 5 && (game.gameData.progress.reviewLastShowDate == 0l || System.currentTimeMillis() - game.gameData.progress.reviewLastShowDate > 24 * 60 * 60 * 1000) && game.gameData.progress.levelUnlocks.get(1) > 25) {

            // The count and time are saved before the popup appears, so the offer is not repeated
            // if the app closes while the popup is open.
            game.gameData.progress.reviewCount++;
            game.gameData.progress.reviewLastShowDate = System.currentTimeMillis();
            game.gameData.progress.savePreferences();


            // The same popup instance is added again on every show.
            addActor(ratePopup);
            // Placed at the view's bottom-left corner, aligned with the current camera.
            ratePopup.x = getCamera().position.x - width() / 2;
            ratePopup.y = getCamera().position.y - height() / 2;

            // The position is set before show, so the popup appears at the current view's corner.
            ratePopup.show();

            // The listeners are reassigned on every show.
            ratePopup.positiveButton.clickListener = new RateButtonListener(this);

            ratePopup.closeButton.clickListener = new PopupButtonListener(this);


            shown = true;
        }

        return shown;
    }
}
