/*
 * Extends StrengthJudgeable with slots for a high-hand result: a Hand category and an array of
 * ranks, each with a setter and a getter.
 */
package slime.poker;

public interface HighJudgeable extends StrengthJudgeable{
	
	//メソッド群//////////////////////以下public /////////////////////// 
	public void setHighCards(Card.Rank highCards[]);
	public Card.Rank[] getHighCards();
	public void setHand(HighRule.Hand hand);
	public HighRule.Hand getHand();
	//メソッド群/////////////////////以上public //////////////////////
	
}//interface end
