/*
 * Declares the single method shared by high and low judgeable hands: returning the cards as an
 * array.
 */
package slime.poker;

public interface StrengthJudgeable {
	
	//定数メソッド////////////////////////////////以下public//////////////////////////////
	public Card[] getCards();
	//定数メソッド////////////////////////////////以上public///////////////////////////////
	
}//interface end
