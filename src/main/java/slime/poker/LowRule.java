/*
 * Declares a low-hand rule: existLow tests a LowJudgeable, and getLowQualifiedUpperBound returns a
 * Card.Rank bound.
 */
package slime.poker;

public interface LowRule extends Rule{
	
	//メソッド群////////////以下public/////////////
	public boolean existLow(LowJudgeable lowJudgeable);
	//メソッド群//////////以上public//////////////////
	
	//定数メソッド//////////////////////////////以下public////////////////////////////////
	public Card.Rank getLowQualifiedUpperBound();
	//定数メソッド/////////////////////////////以上public//////////////
	
}//interface end
