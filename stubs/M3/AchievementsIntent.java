// Stand-in for Play Games' request for the achievements screen.
package M3;

public class AchievementsIntent {
    public static final AchievementsIntent instance = new AchievementsIntent();
}
