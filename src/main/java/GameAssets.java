/*
 * Declares, as interface constants, the images, sprite frames and animations the game uses, so any
 * implementing class can read them by simple name. Each image is loaded through Util.loadImage
 * when the interface is first initialized. The image is then wrapped in SpriteView frames, which
 * Animation objects combine with an index array and a duration array, plus a flag array in the
 * four-argument form. Constants initialize in textual order, so each image must be declared above
 * the frames that use it. The bonus frame and name arrays must stay aligned with the BONUS_
 * constants.
 */
import javax.microedition.lcdui.Image;

public interface GameAssets extends Resources {
	// =======================================================
	// ======= common stuff ==================================
	
	public static final int[] zeroFrames=new int[]{0};
	/**
	 * A single duration of 100000 paired with zeroFrames gives one-frame animations that stay on
	 * frame 0. All three player animations share both arrays by reference, so editing an element
	 * changes every one of them.
	 */
	public static final long[] longDurations=new long[] {100000};
	// ======= player ========================================
	public static final Image playerImage1=Util.loadImage("/player1.png");
	public static final SpriteView[] playerFrames1=new SpriteView[] {
		new SpriteView(playerImage1,0,0,20,22),
	};
	public static final Image playerImage3=Util.loadImage("/player3.png");
	public static final SpriteView[] playerFrames3=new SpriteView[] {
		new SpriteView(playerImage3,0,0,19,21),
	};
	public static final Image playerImage2=Util.loadImage("/player2.png");
	public static final SpriteView[] playerFrames2=new SpriteView[] {
		new SpriteView(playerImage2,0,0,17,27),
	};
	/**
	 * Callers indexing playerAnims get this order: entry 1 is built from the player3 image and
	 * entry 2 from player2, not in file-name order.
	 */
	public static final Animation[] playerAnims=new Animation[] {
		new Animation(playerFrames1,zeroFrames,longDurations),
		new Animation(playerFrames3,zeroFrames,longDurations),
		new Animation(playerFrames2,zeroFrames,longDurations)
	};
	
	static final Image shieldImage=Util.loadImage("/shield.png");
	/**
	 * Indices pick frames from shieldFrames in sequence, here frame 0 then frame 1, each held for
	 * the matching entry of shieldDurations. The index, duration and flag arrays passed to
	 * Animation are parallel, with two entries each.
	 */
	static final int[] shieldIndices=new int[]{0,1};
	static final long[] shieldDurations=new long[]{10,10};
	static final int[] shieldFlags=new int[]{0,0};
	/**
	 * Both shield frames come from the same image with different numbers, so a change to that
	 * image's layout means updating both entries here.
	 */
	static final SpriteView[] shieldFrames=new SpriteView[] {
		new SpriteView(shieldImage,0,0,47,42),
		new SpriteView(shieldImage,133,0,39,45)
	};
	/**
	 * Wrapped in a one-element array, unlike the weapon animations below which are plain Animation
	 * fields, so callers reach it with index 0.
	 */
	static final Animation[] shieldAnim=new Animation[] {
		new Animation(shieldFrames,shieldIndices,shieldDurations,shieldFlags)
	};
	
	
	// ======= weapons ===============================
	public static final Image fireImage=Util.loadImage("/fire.png");
	static final int[] fireIndex=new int[]{0};
	static final long[] fireDurations=new long[] {100000};
	public static final SpriteView fireFrames[]=new SpriteView[] {
		new SpriteView(fireImage,0,0,4,15),
	};
	/**
	 * Index 0 with a 100000 duration keeps the shot on its only frame.
	 */
	public static final Animation fireAnim=new Animation(fireFrames,fireIndex,fireDurations);
	
	public static final Image rocketImage=Util.loadImage("/rocket.png");
	public static final int[] rocketIndex=new int[]{0};
	public static final long[] rocketDurations=new long[] {100000};
	public static final SpriteView rocketFrames[]=new SpriteView[] {
		new SpriteView(rocketImage,0,0,7,22),
	};
	/**
	 * Same image as rocketFrames, with the second number set to 7, which is the first frame's
	 * third number. The two variants therefore use side-by-side areas of one image.
	 */
	public static final SpriteView rocketFramesRight[]=new SpriteView[] {
		new SpriteView(rocketImage,7,0,7,22),
	};
	public static final Animation rocketAnim=new Animation(rocketFrames,rocketIndex,rocketDurations);
	/**
	 * Shares rocketIndex and rocketDurations with rocketAnim; only the frame array differs.
	 */
	public static final Animation rocketAnimRight=new Animation(rocketFramesRight,rocketIndex,rocketDurations);
	
	public static final Image megaShootImage=Util.loadImage("/megashoot.png");
	public static final int[] megaShootIndex=new int[]{0};
	public static final long[] megaShootDurations=new long[] {100000};
	public static final SpriteView megaShootFrames[]=new SpriteView[] {
		new SpriteView(megaShootImage,0,0,60,10),
	};
	public static final Animation megaShootAnim=new Animation(megaShootFrames,megaShootIndex,megaShootDurations);
	
	// ======= bonuses ===============================
	
	public static final SpriteView heartFrame=new SpriteView(Util.loadImage("/heart.png"),
		0,0,12,11);
		
	// bonus const for index in bonusFrames array
	static final int BONUS_LIFE= 0;
	/**
	 * These values are positions into both bonusFrames and bonusNames, which must keep the same
	 * order and the same length of eight.
	 */
	static final int BONUS_SHIELD=1;
	static final int BONUS_ROCKET=2;
	static final int BONUS_MEGA=3;
	static final int BONUS_MULTI2=4;
	static final int BONUS_MULTI3=5;
	static final int BONUS_MULTI4=6;
	static final int BONUS_MULTI5=7;

	/**
	 * Text drawn next to each bonus icon on the help screen, in the same order as the BONUS_
	 * constants.
	 */
	public static final String[] bonusNames={
		"Life or Energy",
		"Shield",
		"Rocket",
		"Mega Fire",
		"Multi Fire (x2)",
		"Multi Fire (x3)",
		"Multi Fire (x4)",
		"Multi Fire (x5)"
	};
		

	public static final Image bonusesImage=Util.loadImage("/bonuses.png");
	/**
	 * Entry 0 reuses heartFrame, which must be declared above because constants initialize top to
	 * bottom. The other seven step along bonusesImage by 10 (0, 10, … 60), each with 10 and 10 as
	 * the last two numbers.
	 */
	public static final SpriteView[] bonusFrames=new SpriteView[]{
		heartFrame,
		new SpriteView(bonusesImage,0,0,10,10),
		new SpriteView(bonusesImage,10,0,10,10),
		new SpriteView(bonusesImage,20,0,10,10),
		new SpriteView(bonusesImage,30,0,10,10),
		new SpriteView(bonusesImage,40,0,10,10),
		new SpriteView(bonusesImage,50,0,10,10),
		new SpriteView(bonusesImage,60,0,10,10)
	};
	
	// ====== common =================================
	public static final int[] defaultIndex=new int[]{0};
	/**
	 * Shared by every enemy weapon animation below; all of them hold the same array objects, not
	 * copies.
	 */
	public static final long[] defaultDurations=new long[] {100000};
	
	// ===== enemy weapon ============================
	public static final Image coreImage= Util.loadImage("/core.png");
	public static final SpriteView[] coreFrames=new SpriteView[] {
		new SpriteView(coreImage,0,0,6,20),
	};
	public static final Animation coreAnim=new Animation(coreFrames,defaultIndex,defaultDurations);
	
	public static final Image toxicFireImage= Util.loadImage("/Toxic_fire.png");
	public static final SpriteView[] toxicFireFrames=new SpriteView[] {
		new SpriteView(toxicFireImage,0,0,11,9),
	};
	public static final Animation toxicFireAnim=new Animation(toxicFireFrames,defaultIndex,defaultDurations);
	
	public static final Image fireballImage= Util.loadImage("/Fireball.png");
	public static final SpriteView[] fireballFrames=new SpriteView[] {
		new SpriteView(fireballImage,0,0,7,24),
	};
	public static final Animation fireballAnim=new Animation(fireballFrames,defaultIndex,defaultDurations);
	
	public static final Image blueFireballImage= Util.loadImage("/Fireball_blue.png");
	public static final SpriteView[] blueFireballFrames=new SpriteView[] {
		new SpriteView(blueFireballImage,0,0,8,17),
	};
	public static final Animation blueFireballAnim=new Animation(blueFireballFrames,defaultIndex,defaultDurations);
	
	public static final Image bombImage= Util.loadImage("/bomb.png");
	public static final SpriteView[] bombFrames=new SpriteView[] {
		new SpriteView(bombImage,0,0,7,17),
	};
	public static final Animation bombAnim=new Animation(bombFrames,defaultIndex,defaultDurations);
	/**
	 * Right-hand bomb variant from the same image, built on the same shared index and duration
	 * arrays as bombAnim.
	 */
	public static final SpriteView[] bombFramesRight=new SpriteView[] {
		new SpriteView(bombImage,7,0,7,17),
	};
	public static final Animation bombAnimRight=new Animation(bombFramesRight,defaultIndex,defaultDurations);
	
	public static final Image bigRocketImage=Util.loadImage("/big_rocket.png");
	public static final SpriteView[] bigRocketFrames=new SpriteView[] {
		new SpriteView(bigRocketImage,0,0,12,47),
	};
	public static final Animation bigRocketAnim=new Animation(bigRocketFrames,defaultIndex,defaultDurations);
	public static final SpriteView[] bigRocketFramesRight=new SpriteView[] {
		new SpriteView(bigRocketImage,13,0,12,47),
	};
	public static final Animation bigRocketAnimRight=new Animation(bigRocketFramesRight,defaultIndex,defaultDurations);

	// ======= enemy animations ====================
	public static final int[] enemyIndex=new int[] {0};
	/**
	 * A separate index and duration pair for enemies, holding the same values as defaultIndex and
	 * defaultDurations.
	 */
	public static final long[] enemyDurations=new long[] {100000};
	
	public static final Image enemy1Image=Util.loadImage("/enemy1.png");
	public static final SpriteView[] enemy1Frames=new SpriteView[] {
		new SpriteView(enemy1Image,0,0,13,20),
	};
	public static final Animation enemy1Anim=new Animation(enemy1Frames,enemyIndex,enemyDurations);
	
	public static final Image enemy2Image=Util.loadImage("/enemy2.png");
	public static final SpriteView[] enemy2Frames=new SpriteView[] {
		new SpriteView(enemy2Image,0,0,22,24),
	};
	public static final Animation enemy2Anim=new Animation(enemy2Frames,enemyIndex,enemyDurations);
	
	public static final Image enemy3Image=Util.loadImage("/enemy3.png");
	public static final SpriteView[] enemy3Frames=new SpriteView[] {
		new SpriteView(enemy3Image,0,0,19,22),
	};
	public static final Animation enemy3Anim=new Animation(enemy3Frames,enemyIndex,enemyDurations);

	// =====================================

	public static final Image groundEnemy1Image=Util.loadImage("/ground_enemy1.png");
	public static final SpriteView[] groundEnemy1Frames=new SpriteView[] {
		new SpriteView(groundEnemy1Image,0,0,19,23),
	};
	public static final Animation groundEnemy1Anim=new Animation(groundEnemy1Frames,enemyIndex,enemyDurations);
	
	public static final Image groundEnemy2Image=Util.loadImage("/ground_enemy2.png");
	public static final SpriteView[] groundEnemy2Frames=new SpriteView[] {
		new SpriteView(groundEnemy2Image,0,0,21,25),
	};
	public static final Animation groundEnemy2Anim=new Animation(groundEnemy2Frames,enemyIndex,enemyDurations);
	
	public static final Image groundEnemy3Image=Util.loadImage("/ground_enemy3.png");
	public static final SpriteView[] groundEnemy3Frames=new SpriteView[] {
		new SpriteView(groundEnemy3Image,0,0,16,25),
	};
	public static final Animation groundEnemy3Anim=new Animation(groundEnemy3Frames,enemyIndex,enemyDurations);

	// ======== fx effects ========================
	
	public static final int[] fxIndex={0,1,0,1,0,1,0,1};
	/**
	 * fxIndex alternates frame 0 and frame 1 four times. Each of the eight steps lasts 25 in
	 * whatever unit Animation uses, 200 in total, with all flags 0. All three fx animations share
	 * these three arrays.
	 */
	static final long[] fxDurations=new long[]{25,25,25,25,25,25,25,25};
	public static final int[] fxFlags={0,0,0,0,0,0,0,0};
	
	public static final Image fx1Image=Util.loadImage("/fx1.png");
	/**
	 * Each fx image is read with the same two frame definitions, so fx2 and fx3 images need the
	 * same layout as fx1.
	 */
	public static final SpriteView[] fx1Frames=new SpriteView[] {
		new SpriteView(fx1Image,0,17,12,12),
		new SpriteView(fx1Image,0,0,17,17)
	};
	public static final Animation fx1Anim=new Animation(fx1Frames,
		fxIndex,fxDurations,fxFlags);
	
	public static final Image fx2Image=Util.loadImage("/fx2.png");
	public static final SpriteView[] fx2Frames=new SpriteView[] {
		new SpriteView(fx2Image,0,17,12,12),
		new SpriteView(fx2Image,0,0,17,17)
	};
	public static final Animation fx2Anim=new Animation(fx2Frames,
		fxIndex,fxDurations,fxFlags);

	public static final Image fx3Image=Util.loadImage("/fx3.png");
	public static final SpriteView[] fx3Frames=new SpriteView[] {
		new SpriteView(fx3Image,0,17,12,12),
		new SpriteView(fx3Image,0,0,17,17)
	};
	public static final Animation fx3Anim=new Animation(fx3Frames,
		fxIndex,fxDurations,fxFlags);
		
	// ============tiles =============================================		
  public static final SpriteView[] groundTiles={
		Util.loadSprite("/ground0.png"),
		Util.loadSprite("/ground1.png"),
		Util.loadSprite("/ground2.png"),
		Util.loadSprite("/ground3.png"),
		Util.loadSprite("/ground4.png")
	};
	
	// ============ BOSSES =============================================
	public static final Image boss1Image=Util.loadImage("/boss1.png");
	/**
	 * Bosses get a bare SpriteView rather than an Animation, so callers paint this frame directly.
	 */
	public static final SpriteView boss1Frame=new SpriteView(boss1Image,0,0,52,30);
	
	public static final Image boss2Image=Util.loadImage("/boss2.png");
	public static final SpriteView boss2Frame=new SpriteView(boss2Image,0,0,57,33);
	// =================================================================
	public static final Image menuImage=Util.loadImage("/menu.png");
	public static final Image arrowImage=Util.loadImage("/arrow.png");
	/**
	 * Two arrow frames from one image, the second starting at 11, which equals the first frame's
	 * width value.
	 */
	public static final SpriteView[] arrowFrames=new SpriteView[]{
		new SpriteView(arrowImage,0,0,11,11),
		new SpriteView(arrowImage,11,0,11,11)
	};
	
}
