/*
    Class that contains different constants used in the gameplay logic.
	GameConfig extends GameAssets in order to use imagery here.
*/

public interface GameConfig extends GameAssets
{
    /**
     * Indexed by player.type in GameState.reset, so the default type 0 gives a speed of 200.
     */
    public static final int[] LEVEL_SPEEDS = {
			200,
			300,
			150
	};

	public static final int[] LEVEL_SPAWNS = { 
			5,
			3,
			7
	};
	
	//////////////////////////////////////////////////TREND TYPES//////////////////////////////////////////////////


	public static final int TYPE_0 = 0;

	public static final int TYPE_1 = 1;

	public static final int TYPE_2 = 2;


	/**
	 * Holds one animation per TYPE_ constant, in the same order, so TYPE_2 selects fx3Anim.
	 */
	public static final Animation[] typeSprites = {
			fx1Anim, fx2Anim, fx3Anim
	};
	
	//////////////////////////////////////////////////SHOOT ANIMATIONS//////////////////////////////////////////////////


	public static final int MODE_0 = 0;

	public static final int MODE_1 = 1;

	public static final int MODE_2 = 2;

	public static final int MODE_3 = 3;
	
	/**
	 * modeSprites and modeCounts are parallel and indexed by the MODE_ constants; MODE_3 gives
	 * megaShootAnim with a count of 7.
	 */
	public static final Animation[] modeSprites = {
			fireAnim, rocketAnim, rocketAnimRight, megaShootAnim
	};
	
	public static final int[] modeCounts = { 
			5, 5, 7, 7 
	};
	
	/**
	 * Three rows of four values. In each row the first two keep a 1:2 ratio, and the values shrink
	 * down the rows, e.g. the first column falls 30, 25, 15.
	 */
	public static final int[][] modeTimings = {
			{30, 60, 150, 600 },
			{25, 50, 125, 450 },
			{15, 30, 75,  300 }
	};
	
	//////////////////////////////////////////////////ITEM TREND ANIMATIONS//////////////////////////////////////////////////



	public static final int NONE = -1;
	
	public static final int ZERO = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
	public static final int FIVE2 = 5;
	public static final int SIX = 6;
	public static final int SEVEN = 7;


	/**
	 * Indexed by ZERO through SEVEN; itemCounts and itemValues hold one entry for each of these
	 * eight animations, so index FOUR is bombAnim, worth 15.
	 */
	public static final Animation[] itemSprites = {
			coreAnim,
			blueFireballAnim,
			fireballAnim,
			toxicFireAnim,
			bombAnim, bombAnimRight,
            bigRocketAnim, bigRocketAnimRight
	};
	
	public static final int[] itemCounts = {
			5, 5, 5, 5, 5, 5, 5, 5
	};
	
	//BONUS VALUES:
	public static final int[] itemValues = {10, 10, 15, 20, 15, 25, 20, 30};

	//////////////////////////////////////////////////ENEMIES//////////////////////////////////////////////////

    public static final Animation[] enemySprites = {
		groundEnemy1Anim, groundEnemy2Anim, groundEnemy3Anim, groundEnemy1Anim, groundEnemy3Anim
	};

	public static final int[] enemySpeeds = {
			150, 200, 350, 375, 400
	};
	
	public static final int[] enemyCounts = {
			1, 2, 4, 2, 1
	};
	
	public static final int[] enemyPoints = {
            5, 3, 1, 3, 5
    };

	public static final int[] enemyBonuses = {
			100, 125, 150, 175, 200
	};

	/**
	 * enemyRows and enemyCols pair by index with the other enemy arrays; their products give grid
	 * sizes of 8, 8, 15, 15 and 24 for the five entries.
	 */
	public static final int[] enemyRows = {
            2, 2, 3, 3, 4
    };
	
	public static final int[] enemyCols = {
			4, 4, 5, 5, 6
	};
	
	//enemy animations
	public static final Animation[] enemyFrames = {
            enemy1Anim, enemy2Anim, enemy3Anim, enemy1Anim, enemy3Anim
	};
	
	//boss animations
	public static final SpriteView[] bossSprites = {
            boss1Frame, boss2Frame
    };
	
	/**
	 * scoreThresholds and levelThresholds both hold two entries, e.g. 5000 and 6 in the first
	 * position.
	 */
	public static final int[] scoreThresholds = { 
			5000, 10000 
	};
		
	public static final int[] levelThresholds = { 
			6, 7 
	};
}
