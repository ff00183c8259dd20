/*
 * Extends StrengthJudgeable with a setter and a getter for an array of low ranks.
 */
package slime.poker;

public interface LowJudgeable extends StrengthJudgeable{
	
	//メソッド群////////////以下public////////////////////// 
	public void setLowCards(Card.Rank lowCards[]);
	public Card.Rank[] getLowCards();
	//メソッド群//////////以上public//////////////////////
	
}//interface end
