package app.ui;

/**
 * Return codes of the API.
 */
public enum ApiReturnCode {
	API0000,
	API0001,
	API0002,
	API0003,
	API0004,
	API0009,
	API2001,
	API2002,
	;
}
