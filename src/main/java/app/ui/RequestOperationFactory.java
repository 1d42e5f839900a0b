package app.ui;

import com.foxykeep.datadroid.service.RequestService;

/**
 * Maps request type codes to new operation instances; each call builds a fresh operation, so no
 * state is shared between requests.
 */
public class RequestOperationFactory {
	/**
	 * Codes are grouped by hundreds or thousands; an unknown code returns null, which callers must
	 * handle.
	 */
	public RequestService.Operation createOperation(int op) {
		RequestService.Operation operation;
		switch (op) {

			case 100: {
				operation = new Operation100();
				return operation;
			}

			case 101: {
				operation = new Operation101();
				return operation;
			}

			case 201: {
				operation = new Operation201();
				return operation;
			}

			case 204: {
				operation = new Operation204();
				return operation;
			}

			case 205: {
				operation = new Operation205();
				return operation;
			}

			case 206: {
				operation = new Operation206();
				return operation;
			}

			case 207: {
				operation = new Operation207();
				return operation;
			}

			case 300: {
				operation = new Operation300();
				return operation;
			}

			case 301: {
				operation = new Operation301();
				return operation;
			}

			case 302: {
				operation = new Operation302();
				return operation;
			}

			case 400: {
				operation = new Operation400();
				return operation;
			}

			case 401: {
				operation = new Operation401();
				return operation;
			}

			case 500: {
				operation = new Operation500();
				return operation;
			}

			case 501: {
				operation = new Operation501();
				return operation;
			}

			case 502: {
				operation = new Operation502();
				return operation;
			}

			case 503: {
				operation = new Operation503();
				return operation;
			}

			case 505: {
				operation = new Operation505();
				return operation;
			}

			case 506: {
				operation = new Operation506();
				return operation;
			}

			case 507: {
				operation = new Operation507();
				return operation;
			}

			case 509: {
				operation = new Operation509();
				return operation;
			}

			case 510: {
				operation = new Operation510();
				return operation;
			}

			case 601: {
				operation = new Operation601();
				return operation;
			}

			case 602: {
				operation = new Operation602();
				return operation;
			}

			case 604: {
				operation = new Operation604();
				return operation;
			}

			case 605: {
				operation = new Operation605();
				return operation;
			}

			case 621: {
				operation = new Operation621();
				return operation;
			}

			case 622: {
				operation = new Operation622();
				return operation;
			}

			case 623: {
				operation = new Operation623();
				return operation;
			}

			case 624: {
				operation = new Operation624();
				return operation;
			}

			case 625: {
				operation = new Operation625();
				return operation;
			}

			case 627: {
				operation = new Operation627();
				return operation;
			}

			case 628: {
				operation = new Operation628();
				return operation;
			}

			case 629: {
				operation = new Operation629();
				return operation;
			}

			case 630: {
				operation = new Operation630();
				return operation;
			}

			case 631: {
				// Code 631 uses RegisterRequest, the Facebook member registration call.
				operation = new RegisterRequest();
				return operation;
			}

			case 632: {
				operation = new Operation632();
				return operation;
			}

			case 634: {
				operation = new Operation634();
				return operation;
			}

			case 635: {
				// Code 635 uses LoginFbRequest, the Facebook login call.
				operation = new LoginFbRequest();
				return operation;
			}

			case 636: {
				operation = new Operation636();
				return operation;
			}

			case 637: {
				operation = new Operation637();
				return operation;
			}

			case 638: {
				operation = new Operation638();
				return operation;
			}

			case 700: {
				operation = new Operation700();
				return operation;
			}

			case 703: {
				operation = new Operation703();
				return operation;
			}

			case 704: {
				operation = new Operation704();
				return operation;
			}

			case 705: {
				operation = new Operation705();
				return operation;
			}

			case 706: {
				operation = new Operation706();
				return operation;
			}

			case 707: {
				operation = new Operation707();
				return operation;
			}

			case 709: {
				operation = new Operation709();
				return operation;
			}

			case 710: {
				operation = new Operation710();
				return operation;
			}

			case 800: {
				operation = new Operation800();
				return operation;
			}

			case 801: {
				operation = new Operation801();
				return operation;
			}

			case 802: {
				operation = new Operation802();
				return operation;
			}

			case 803: {
				operation = new Operation803();
				return operation;
			}

			case 804: {
				operation = new Operation804();
				return operation;
			}

			case 805: {
				operation = new Operation805();
				return operation;
			}

			case 806: {
				operation = new Operation806();
				return operation;
			}

			case 807: {
				operation = new Operation807();
				return operation;
			}

			case 900: {
				operation = new Operation900();
				return operation;
			}

			case 901: {
				operation = new Operation901();
				return operation;
			}

			case 903: {
				operation = new Operation903();
				return operation;
			}

			case 904: {
				operation = new Operation904();
				return operation;
			}

			case 906: {
				operation = new Operation906();
				return operation;
			}

			case 907: {
				operation = new Operation907();
				return operation;
			}

			case 908: {
				operation = new Operation908();
				return operation;
			}

			case 909: {
				operation = new Operation909();
				return operation;
			}

			case 910: {
				operation = new Operation910();
				return operation;
			}

			case 911: {
				// Code 911 reuses Operation904, so both codes run the same operation; changing
				// Operation904 affects both.
				operation = new Operation904();
				return operation;
			}

			case 1000: {
				operation = new Operation1000();
				return operation;
			}

			case 1001: {
				operation = new Operation1001();
				return operation;
			}

			case 1002: {
				operation = new Operation1002();
				return operation;
			}

			case 1003: {
				operation = new Operation1003();
				return operation;
			}

			case 1100: {
				operation = new Operation1100();
				return operation;
			}

			// Codes 1101 and 1102 share Operation1101.
			case 1101:
			case 1102: {
				operation = new Operation1101();
				return operation;
			}

			case 1300: {
				operation = new Operation1300();
				return operation;
			}

			case 1301: {
				operation = new Operation1301();
				return operation;
			}

			case 1302: {
				operation = new Operation1302();
				return operation;
			}

			case 1303: {
				operation = new Operation1303();
				return operation;
			}

			case 1400: {
				operation = new Operation1400();
				return operation;
			}

			case 1501: {
				operation = new Operation1501();
				return operation;
			}

			case 1502: {
				operation = new Operation1502();
				return operation;
			}

			case 1503: {
				operation = new Operation1503();
				return operation;
			}

			case 1504: {
				operation = new Operation1504();
				return operation;
			}

			case 1505: {
				operation = new Operation1505();
				return operation;
			}

			case 1507: {
				operation = new Operation1507();
				return operation;
			}

			case 1601: {
				operation = new Operation1601();
				return operation;
			}

			case 1602: {
				operation = new Operation1602();
				return operation;
			}

			case 1603: {
				operation = new Operation1603();
				return operation;
			}

			case 1604: {
				operation = new Operation1604();
				return operation;
			}

			case 1605: {
				operation = new Operation1605();
				return operation;
			}

			case 1606: {
				operation = new Operation1606();
				return operation;
			}

			case 1607: {
				operation = new Operation1607();
				return operation;
			}

			case 1608: {
				operation = new Operation1608();
				return operation;
			}

			case 1609: {
				operation = new Operation1609();
				return operation;
			}

			case 1700: {
				operation = new Operation1700();
				return operation;
			}

			case 1701: {
				operation = new Operation1701();
				return operation;
			}

			case 1702: {
				operation = new Operation1702();
				return operation;
			}

			case 1703: {
				operation = new Operation1703();
				return operation;
			}

			case 1802: {
				operation = new Operation1802();
				return operation;
			}

			case 1803: {
				operation = new Operation1803();
				return operation;
			}

			case 1804: {
				operation = new Operation1804();
				return operation;
			}

			case 1805: {
				operation = new Operation1805();
				return operation;
			}

			case 1900: {
				operation = new Operation1900();
				return operation;
			}

			case 2000: {
				operation = new Operation2000();
				return operation;
			}

			case 2100: {
				operation = new Operation2100();
				return operation;
			}

			case 2101: {
				operation = new Operation2101();
				return operation;
			}

			case 3000: {
				operation = new Operation3000();
				return operation;
			}

			case 3001: {
				operation = new Operation3001();
				return operation;
			}

			case 3002: {
				operation = new Operation3002();
				return operation;
			}

			case 3003: {
				operation = new Operation3003();
				return operation;
			}

			case 3004: {
				operation = new Operation3004();
				return operation;
			}

			case 3008: {
				operation = new Operation3008();
				return operation;
			}

			case 3010: {
				operation = new Operation3010();
				return operation;
			}

			case 3011: {
				operation = new Operation3011();
				return operation;
			}

			case 3013: {
				operation = new Operation3013();
				return operation;
			}

			case 3014: {
				operation = new Operation3014();
				return operation;
			}

			case 4000: {
				operation = new Operation4000();
				return operation;
			}

			case 5000: {
				operation = new Operation5000();
				return operation;
			}

			case 6000: {
				operation = new Operation6000();
				return operation;
			}

			case 7000: {
				operation = new Operation7000();
				return operation;
			}

			case 7001: {
				operation = new Operation7001();
				return operation;
			}

			case 7002: {
				operation = new Operation7002();
				return operation;
			}

			case 7003: {
				operation = new Operation7003();
				return operation;
			}

			case 7004: {
				operation = new Operation7004();
				return operation;
			}

			case 7005: {
				operation = new Operation7005();
				return operation;
			}

			case 8000: {
				operation = new Operation8000();
				return operation;
			}

			case 8001: {
				operation = new Operation8001();
				return operation;
			}

			case 9000: {
				operation = new Operation9000();
				return operation;
			}

			case 9001: {
				operation = new Operation9001();
				return operation;
			}

			case 9002: {
				operation = new Operation9002();
				return operation;
			}

			case 9003: {
				operation = new Operation9003();
				return operation;
			}

			case 10000: {
				operation = new Operation10000();
				return operation;
			}

			case 10001: {
				operation = new Operation10001();
				return operation;
			}

			case 10002: {
				operation = new Operation10002();
				return operation;
			}

			case 9000000: {
				operation = new Operation9000000();
				return operation;
			}

			// Codes not listed, including gaps like 102 or 911's neighbours, fall through to null.
			default:
				return null;

		}
	}
}
