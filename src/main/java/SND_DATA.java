/**
 * Names every sound the game plays as an interface constant, so implementing classes such as
 * MainMenu can reach them directly. Seven Snd_nok objects are built when the interface is first
 * initialized: __snd_none, plus six loaded from AMR resource paths. Every other name points at one
 * of these or at DATA.__snd_start, which is why those names are typed Snd. SND_PLAYER_AMMOS has
 * five entries that map positions to the fire and rocket sounds. Level begin and get-ready use
 * __snd_none.
 */
public interface SND_DATA
{
	public static	Snd_nok	__snd_none		= new Snd_nok();
    public static	Snd_nok	__snd_fire		= new Snd_nok("/sounds/fire.amr");
	public static	Snd_nok	__snd_rocket	= new Snd_nok("/sounds/rocket.amr");
	public static	Snd_nok	__snd_boom		= new Snd_nok("/sounds/boom.amr");
	public static	Snd_nok	__snd_boom_small= new Snd_nok("/sounds/boom_small.amr");
	public static	Snd_nok	__snd_boom_big	= new Snd_nok("/sounds/boom_big.amr");
	public static	Snd_nok	__snd_bonus		= new Snd_nok("/sounds/bonus.amr");

	/**
	 * Names are aliases to shared instances, not separate sounds. SND_MENU_CHANGE, SND_MENU_FIRE,
	 * SND_CLICK and SND_BONUS all play the same object as __snd_bonus.
	 */
	public static	Snd		__snd_ready	    = DATA.__snd_start;
	public static	Snd_nok	__snd_click	    = __snd_bonus;
	
	public	static	Snd		SND_GAME_GET_TO_BOSS	= __snd_ready;
	public	static	Snd_nok	SND_PLAYER_BOOM			= __snd_boom_big;
	public	static	Snd_nok	SND_GROUND_ENEMY_BOOM	= __snd_boom;
	public	static	Snd_nok	SND_FLY_ENEMY_BOOM		= __snd_boom;
	public	static	Snd_nok	SND_BIG_BOSS_BOOM		= __snd_boom_big;
	public	static	Snd_nok	SND_AMMO_BOOM			= __snd_boom_small;
	public	static	Snd_nok	SND_ANTI_BOOM			= __snd_boom_small;
	public	static	Snd_nok	SND_BONUS				= __snd_bonus;
	public	static	Snd_nok	SND_PLAYER_AMMOS[]		= new Snd_nok[] {
		__snd_fire, __snd_rocket, __snd_rocket, __snd_fire, __snd_rocket
	};

	public	static	Snd_nok	SND_CLICK			= __snd_click;
	public	static	Snd_nok	SND_MENU_CHANGE		= __snd_click;
	public	static	Snd_nok	SND_MENU_FIRE		= __snd_click;
	public	static	Snd_nok	SND_GAME_LEVEL_BEGIN= __snd_none;

	public	static	Snd SND_GAME_LEVEL_END   = DATA.__snd_start;
	public	static	Snd	SND_GAME_YOU_WIN     = DATA.__snd_start;
	public	static	Snd	SND_GAME_OVER		 = __snd_ready;
	public	static	Snd_nok	SND_GAME_GET_READY	 = __snd_none;
	public	static	Snd	SND_GAME_PLAYING	 = DATA.__snd_start;
	public	static	Snd_nok	SND_GAME_FUCKED		 = __snd_boom_big;
}
