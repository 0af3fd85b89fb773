/*
 * Wraps one Selenium WebDriver session so tests can drive a browser through short string commands.
 * A constructor either picks a local driver from a short browser name or opens a session on a
 * remote Selenium server, and then loads the start URL. Each element action passes a locator
 * string such as id=login to getWebElement. That method first waits in waitForPageLoad until
 * document.readyState is complete, then maps the prefix to a By strategy and finds the element.
 * Alerts, windows, frames, navigation, cookies and scripts all act on the same shared driver, so a
 * constructor must run first and quit ends the session.
 */
package com.telrobex.testauto.rfw.util;

import com.gargoylesoftware.htmlunit.BrowserVersion;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Alert;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.htmlunit.HtmlUnitDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.CapabilityType;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

public class RobotWebDriver {

	/**
	 * The single browser session that every method acts on; a constructor creates it and quit ends
	 * it.
	 */
	private WebDriver webDriver;
	/**
	 * Seconds that waitForPageLoad gives the page to reach the complete state; the browser-name
	 * constructor also uses this value as the implicit wait for element lookups.
	 */
	private int timeOut;

	private enum BrowserType {
		INTERNET_EXPLORER, FIREFOX, HTML_UNIT, CHROME
	};

	/**
	 * Locator prefixes accepted before the = in an element map. getWebElement matches them with
	 * valueOf, so they must be written exactly in this lower case: id=login works, but ID=login
	 * throws IllegalArgumentException.
	 */
	private enum ElementLocator {
		id, name, xpath, link, css, tag, partiallinktext, classname
	};

	/**
	 * Uses a 10-second element timeout.
	 */
	public RobotWebDriver(String browserName, String webUrl) throws Exception {
		this(browserName, webUrl, 10);
	}

	/**
	 * Constructs the robot framework web driver object.
	 *
	 * @param browserName
	 *            this is a three/two/one character name of the browser to
	 *            initialize; Use ie or ff or gc or hu to mean Interenet
	 *            Explorer or Firefox or Google Chrome or Html Unit driver
	 *            respectively
	 * @param webUrl
	 *            this is the url to initialize a website
	 * @param elementTimeOut
	 *            the time to wait for an element to load: should be an integer
	 *            value in seconds
	 * @throws Exception
	 */
	public RobotWebDriver(String browserName, String webUrl, int elementTimeOut) throws Exception {
		// Stored for waitForPageLoad, which every element lookup calls before searching.
		this.timeOut = elementTimeOut;
		// Browser names are matched ignoring case; ie and ff accept only the short form, while
		// Chrome and HtmlUnit also accept chrome and htmlunit.
		if (browserName.equalsIgnoreCase("ie")) {
			BrowserType browserType = BrowserType.INTERNET_EXPLORER;
			String archType = System.getProperty("os.arch");
			File ieDriver = null;
			// Chooses the IE driver executable by JVM architecture: an os.arch such as amd64
			// contains 64 and selects i64.exe, while x86 selects i32.exe; both are looked up under
			// the TEST_ENGINE_HOME environment variable.
			if (archType.contains("64")) {
				ieDriver = new File(System.getenv("TEST_ENGINE_HOME") + "/setup/i64.exe");
			} else {
				ieDriver = new File(System.getenv("TEST_ENGINE_HOME") + "/setup/i32.exe");
			}

			// The driver reads this system property on start to find its executable, so it must be
			// set before InternetExplorerDriver is constructed.
			System.setProperty("webdriver.ie.driver", ieDriver.getAbsolutePath());
			this.webDriver = new InternetExplorerDriver();
			// The implicit wait is set before the first page load, so every later findElement
			// retries for up to elementTimeOut seconds before failing.
			this.webDriver.manage().timeouts().implicitlyWait(elementTimeOut, TimeUnit.SECONDS);
			this.webDriver.get(webUrl);
			this.webDriver.manage().window().maximize();
		} else if (browserName.equalsIgnoreCase("ff")) {
			BrowserType browserType = BrowserType.FIREFOX;
			this.webDriver = new FirefoxDriver();
			this.webDriver.manage().timeouts().implicitlyWait(elementTimeOut, TimeUnit.SECONDS);
			this.webDriver.get(webUrl);
			this.webDriver.manage().window().maximize();
		} else if (browserName.equalsIgnoreCase("gc") || browserName.equalsIgnoreCase("chrome")) {
			File gcDriver = new File(System.getenv("TEST_ENGINE_HOME") + "/setup/chromedriver.exe");
			// As with IE, the chromedriver path must be in place before ChromeDriver is
			// constructed.
			System.setProperty("webdriver.chrome.driver", gcDriver.getAbsolutePath());
			BrowserType browserType = BrowserType.CHROME;
			this.webDriver = new ChromeDriver();
			this.webDriver.manage().timeouts().implicitlyWait(elementTimeOut, TimeUnit.SECONDS);
			this.webDriver.get(webUrl);
			this.webDriver.manage().window().maximize();
		} else if (browserName.equalsIgnoreCase("hu") || browserName.equalsIgnoreCase("htmlunit")) {
			BrowserType browserType = BrowserType.HTML_UNIT;
			// HtmlUnit emulates Internet Explorer (the oldest one this HtmlUnit has), with
			// JavaScript on, without a visible window, so this branch loads the page without
			// maximizing.
			this.webDriver = new HtmlUnitDriver(BrowserVersion.INTERNET_EXPLORER, true);
			this.webDriver.manage().timeouts().implicitlyWait(elementTimeOut, TimeUnit.SECONDS);
			this.webDriver.get(webUrl);
		} else {
			// Any other name fails before a driver is created, so no browser is left open.
			throw new Exception("Browser name must be ie, ff, gc or hu. " + browserName + " is not recognised.");
		}
	}

	/**
	 * Initialize RobotWebDriver to run with selenium grid
	 *
	 * @param remoteServerUrl
	 *            The url of a remote server running selenium server e.g.
	 *            http://203.0.113.10:4444/wd/hub or
	 *            http://grid.example:4444/wd/hub
	 * @param webUrl
	 *            - this is the url to initialize a website
	 * @param browserType
	 *            - this is a three/two/one character name of the browser to
	 *            initialize; Use ie or ff or gc or hu to mean Internet Explorer
	 *            or Firefox or Google Chrome or Html Unit driver respectively
	 * @param browserVersion
	 *            Version of the specific browser you want to run e.g. 18.0.2
	 *            for Firefox
	 * @param osType
	 *            - This is the name of the platform to run the browser on in
	 *            grid e.g. win7, mac, linux etc.
	 * @param elementTimeOut
	 *            - the time to wait for an element to load: should be an
	 *            integer value in seconds
	 * @throws Exception
	 */
	public RobotWebDriver(String remoteServerUrl, String webUrl, String browserType, String browserVersion,
			String osType, int elementTimeOut) throws Exception {

		// The browser is chosen by the same short names as the local constructor; the version and
		// platform are asked of the grid as given.
		DesiredCapabilities capabilities = DesiredCapabilities.firefox();
		if (browserType.equalsIgnoreCase("ie")) {
			capabilities = DesiredCapabilities.internetExplorer();
		} else if (browserType.equalsIgnoreCase("gc") || browserType.equalsIgnoreCase("chrome")) {
			capabilities = DesiredCapabilities.chrome();
		} else if (browserType.equalsIgnoreCase("hu") || browserType.equalsIgnoreCase("htmlunit")) {
			capabilities = DesiredCapabilities.htmlUnit();
		}
		capabilities.setVersion(browserVersion);
		capabilities.setCapability(CapabilityType.PLATFORM, osType);
		// Opens the session on the Selenium server at remoteServerUrl; a malformed address makes
		// new URL throw MalformedURLException before any session starts.
		this.webDriver = new RemoteWebDriver(new URL(remoteServerUrl), capabilities);
		this.webDriver.manage().timeouts().implicitlyWait(elementTimeOut, TimeUnit.SECONDS);
		this.webDriver.get(webUrl);

	}

	/**
	 * Writes text to a webelement.
	 *
	 * @param elementMap
	 *            the id/name of the web element, use this format <Locator
	 *            name>=<Id/name>
	 * @param text
	 *            text to be sent
	 * @throws Exception
	 */
	public void sendKeys(String elementMap, String text) throws Exception {
		WebElement webElement = getWebElement(elementMap);
		// Text is appended to whatever the field already holds; clearAndSendKeys replaces it
		// instead.
		webElement.sendKeys(text);
	}

	public void clearAndSendKeys(String elementMap, String text) throws Exception {
		WebElement webElement = getWebElement(elementMap);
		// Clearing first makes the field hold exactly text afterwards, instead of the old content
		// followed by text.
		webElement.clear();
		webElement.sendKeys(text);
	}

	/**
	 * Selects an item from list
	 *
	 * @param elementMap
	 *            the id/name of the web element, use this format <Locator
	 *            name>=<Id/name>
	 * @param text
	 *            text to be selected from the list E.g. Apples,Bananas,Papayas
	 * @param delimiter
	 *            the separator between the items in text
	 * @throws Exception
	 */

	public void selectFromList(String elementMap, String text, String delimiter) throws Exception {

		Select select = new Select(getWebElement(elementMap));

		// delimiter is a regular expression, so characters such as | or . must be escaped. For
		// example, text Apples,Bananas with delimiter , selects Apples and then Bananas.
		String[] textArray = text.split(delimiter);

		for (int i = 0; i < textArray.length; i++) {

			System.out.println(textArray[i]);

			// Options are chosen by exact visible text, in order. On a single-select list each
			// choice replaces the previous one, so the last item stays selected; an item with no
			// matching option throws NoSuchElementException.
			select.selectByVisibleText(textArray[i]);

		}

	}

	public void click(String elementMap) throws Exception {
		WebElement webElement = getWebElement(elementMap);
		webElement.click();
	}

	/**
	 * Presses the 'ENTER' or 'RETURN' key on the keyboard.
	 *
	 * @param elementMap
	 *            this is the locator for an element,specifies where the send
	 *            key event must be sent to
	 * @param key
	 *            this is the name of the key to be pressed,use the key name as
	 *            you would type it in Robot Framework e.g. ENTER
	 * @throws Exception
	 */
	public void pressKey(String elementMap, String key) throws Exception {
		WebElement webElement = getWebElement(elementMap);

		// Only ENTER and RETURN are supported, matched ignoring case; any other key name throws
		// after the element has been found.
		if (key.equalsIgnoreCase("ENTER")) {
			webElement.sendKeys(Keys.ENTER);
		} else if (key.equalsIgnoreCase("RETURN")) {
			webElement.sendKeys(Keys.RETURN);
		} else {
			throw new Exception("Cannot press key: " + key);
		}

	}

	public void quit() {
		this.webDriver.quit();
	}

	/**
	 * Checks or unchecks a check box
	 *
	 * @param elementMap
	 *            the identifier of the checkbox
	 * @param onOrOff
	 *            Turns the checkbox on or off (ON/Off)
	 * @throws Exception
	 */
	public void selectCheckbox(String elementMap, String onOrOff) throws Exception {
		WebElement checkbox = getWebElement(elementMap);
		// Clicks only when the current state differs from the one requested, so calling ON twice
		// leaves the box checked; a value other than ON or OFF clicks nothing.
		if ((onOrOff.equalsIgnoreCase("ON")) && (!checkbox.isSelected())) {
			checkbox.click();
		} else if ((onOrOff.equalsIgnoreCase("OFF")) && (checkbox.isSelected())) {
			checkbox.click();
		}
		if (!String.valueOf(checkbox.getAttribute("checked")).equalsIgnoreCase(onOrOff)) {
		}
	}

	/**
	 * Waits for the page to load and finds the element described by the
	 * element map; without a locator name, 'name' is used.
	 *
	 * @param elementMap
	 *            the locator in the format <locator name>=<text>
	 * @throws Exception
	 */
	private WebElement getWebElement(String elementMap) throws Exception {
		// Every lookup first waits for document.readyState to be complete, so each element action
		// can take up to timeOut seconds before it searches.
		waitForPageLoad();
		ElementLocator locatorName = ElementLocator.name;
		String locatorValue = "";
		// Splitting with limit 2 keeps any later = inside the value: xpath=//a[@href='x=1'] gives
		// locator xpath and value //a[@href='x=1'].
		String[] mapArray = elementMap.split("=", 2);
		// A map with no = is taken whole as a name locator; for example, submit finds the element
		// whose name is submit.
		if (mapArray.length == 1) {
			locatorValue = mapArray[0];
			System.out.println("Using 'name' as the default element locator.");
		} else if (mapArray.length == 2) {
			// valueOf is case-sensitive and throws IllegalArgumentException for a prefix that is
			// not an ElementLocator constant.
			locatorName = ElementLocator.valueOf(mapArray[0]);
			locatorValue = mapArray[1];
		} else if (mapArray.length > 2) {
			throw new Exception("The element locator must be in the format <locator name>=<text>. "
					+ "Example, name=submit..." + elementMap + " is not recognized.");
		}

		// Each prefix maps to one By strategy. findElement returns the first match, or throws
		// NoSuchElementException if nothing matches within the implicit wait.
		switch (locatorName) {
		case classname:
			return this.webDriver.findElement(By.className(locatorValue));
		case css:
			return this.webDriver.findElement(By.cssSelector(locatorValue));
		case id:
			return this.webDriver.findElement(By.id(locatorValue));
		case link:
			return this.webDriver.findElement(By.linkText(locatorValue));
		case name:
			return this.webDriver.findElement(By.name(locatorValue));
		case partiallinktext:
			return this.webDriver.findElement(By.partialLinkText(locatorValue));
		case tag:
			return this.webDriver.findElement(By.tagName(locatorValue));
		case xpath:
			return this.webDriver.findElement(By.xpath(locatorValue));
		}
		throw new RuntimeException("Incorrect UI Map: " + elementMap);
	}

	public void waitForPageLoad() {
		// Polls until the condition returns true, or throws TimeoutException once timeOut seconds
		// pass; each poll sleeps 500 ms before asking the browser for document.readyState.
		new WebDriverWait(this.webDriver, this.timeOut).until(new ExpectedCondition<Boolean>() {
			public Boolean apply(WebDriver driver) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					// An interrupted sleep is only printed, and the readiness check still runs.
					e.printStackTrace();
				}
				// The cast assumes the driver can run JavaScript; the page counts as loaded only
				// when readyState equals complete, ignoring case.
				return ((JavascriptExecutor) driver).executeScript("return document.readyState").toString()
						.equalsIgnoreCase("complete");
			}
		});
	}

	public void closeAlert(String okOrCancel) {
		try {
			// switchTo().alert() throws NoAlertPresentException when no alert is open, and the
			// catch below turns that into a silent no-op.
			Alert alert = this.webDriver.switchTo().alert();
			// Only OK, ignoring case, accepts the alert; any other value, including Cancel,
			// dismisses it.
			if (okOrCancel.equalsIgnoreCase("OK")) {
				alert.accept();
			} else {
				alert.dismiss();
			}
			try {
				// Pauses one second after the alert closes, before focus returns to the page.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Moves driver focus back to the page's active element; the returned element is not
			// used.
			this.webDriver.switchTo().activeElement();
		} catch (NoAlertPresentException ex) {
		}
	}

	/**
	 * This methods gets the attributes of the given web element that is being
	 * targeted
	 *
	 * @param elementMap
	 *            this is the locator for an element,specifies the element whose
	 *            attribute value is required
	 * @param attributeName
	 *            the actual attribute to extract the value from and the name
	 *            whould be the attribute name value
	 * @return this will be a string value
	 * @throws Exception
	 */
	public String getElementAttribute(String elementMap, String attributeName) throws Exception {
		WebElement element = getWebElement(elementMap);
		// Returns the attribute value as Selenium reports it, which is null when the element lacks
		// the attribute.
		return element.getAttribute(attributeName);
	}

	/**
	 * Fetches the text on an Alert.
	 *
	 * @return returns the alert text string
	 */
	public String getAlertText() {
		// Stays empty when no alert is open, so callers get an empty string rather than an
		// exception.
		String alertText = "";
		try {
			Alert alert = this.webDriver.switchTo().alert();
			// The alert is read but left open; closeAlert must be called to accept or dismiss it.
			alertText = alert.getText();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (NoAlertPresentException ex) {
		}
		return alertText;
	}

	/**
	 * allows the current web driver to navigate to the URL given as the
	 * parameter
	 *
	 * @param url
	 *            to navigate to
	 */
	public void goTo(String url) {
		// Navigation does not wait for page load here; the next element action does that wait
		// through getWebElement.
		this.webDriver.navigate().to(url);
	}

	/**
	 * allows to getTitle of the current browser windows
	 *
	 * @return
	 *
	 */
	public String getTitle() {
		return this.webDriver.getTitle();
	}

	/**
	 * allows the current web driver to traverse backwards
	 */
	public void goback() {
		this.webDriver.navigate().back();
	}

	/**
	 * allows the current web driver to traverse forwards
	 */
	public void goForward() {
		this.webDriver.navigate().forward();
	}

	/**
	 * refreshes the DOM
	 */
	public void refresh() {
		this.webDriver.navigate().refresh();
	}

	/**
	 * deletes all cookies in the current session
	 */
	public void deleteAllCookies() {
		this.webDriver.manage().deleteAllCookies();
	}

	/**
	 *
	 * @param elementMap
	 *            The locator of the web element which is to be double clicked
	 * @throws Exception
	 */
	public void doubleClick(String elementMap) throws Exception {
		WebElement webElement = getWebElement(elementMap);
		Actions action = new Actions(this.webDriver);
		// perform() sends the two clicks to the browser as one gesture on the located element.
		action.doubleClick(webElement).perform();
	}

	/**
	 *
	 * @param elementMap
	 *            The locator of the web element on which right click is being
	 *            requested
	 * @throws Exception
	 */
	public void contextClick(String elementMap) throws Exception {
		WebElement webElement = getWebElement(elementMap);
		Actions action = new Actions(this.webDriver);
		// Only opens the element's context menu; contextMenuSelect also chooses an entry from it.
		action.contextClick(webElement).perform();
	}

	/**
	 *
	 * @param elementMap
	 *            The locator of the web element on which right click is being
	 *            requested
	 * @param index
	 *            1 to 10 only,Based on the desired index you have to pass the
	 *            value 1,2.....10
	 * @throws Exception
	 */
	public void contextMenuSelect(String elementMap, int index) throws Exception {
		// The element is found before index is checked, so a missing element fails first even when
		// the index is out of range.
		WebElement webElement = getWebElement(elementMap);
		Actions action = new Actions(this.webDriver);
		// Index n opens the context menu, presses ARROW_DOWN n times and then RETURN; for example,
		// 3 moves to the third entry and activates it. The keys go to whatever has focus after the
		// right click.
		switch (index) {
		case 1:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.RETURN).build().perform();
			break;
		case 2:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.RETURN)
					.build().perform();
			break;
		case 3:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.RETURN).build().perform();
			break;

		case 4:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.RETURN).build().perform();
			break;
		case 5:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.RETURN).build().perform();
			break;
		case 6:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.RETURN)
					.build().perform();
			break;
		case 7:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.RETURN).build().perform();
			break;
		case 8:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.RETURN).build().perform();
			break;
		case 9:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.RETURN)
					.build().perform();
			break;
		case 10:
			action.contextClick(webElement).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.ARROW_DOWN)
					.sendKeys(Keys.ARROW_DOWN).sendKeys(Keys.RETURN).build().perform();
			break;
		default:
			// Values below 1 or above 10 throw without sending any keys.
			throw new Exception("Index should be from 1 to 10 only.");

		}
	}

	// ---------------------------------- Handling Windows and Frames
	// ----------------------------//

	/**
	 *
	 * @param windowName
	 *            1. Make sure to have unique window name. 2. driver will
	 *            register the window under the this windowname. 3. Driver works
	 *            only on the last registered window,it executes the command on
	 *            window which was last opened or registered last time.
	 */
	public void switchWindow(String windowName) {
		// Selenium accepts either a window name or a window handle here, and throws
		// NoSuchWindowException if neither matches.
		this.webDriver.switchTo().window(windowName);

	}

	/**
	 * Driver will switch to all the opened popup windows or to all the
	 * registered windows. And just not to the last registered window.
	 *
	 */
	public void switchToPopupWindow() {

		// Handles of every window this session has open.
		Set<String> windowHandles = this.webDriver.getWindowHandles();

		// Read before the loop, so each handle is compared with the window that was current on
		// entry, not with the one just switched to.
		String parentHandler = this.webDriver.getWindowHandle();

		Iterator<String> iterator = windowHandles.iterator();

		// Switches to each other window in turn. The driver ends on the last non-current handle in
		// the set's iteration order, which is the popup itself when there is only one; with no
		// other window it stays where it was.
		while (iterator.hasNext()) {
			String popupHandler = iterator.next();
			if (!popupHandler.equals(parentHandler)) {
				this.webDriver.switchTo().window(popupHandler);
			}
		}
	}

	/**
	 * you can use this to switch to the frame by the frame Name or Id
	 *
	 * @param frameName
	 */
	public void switchFrame(String frameName) {
		// Matches a frame by name or id within the current page; later lookups search inside that
		// frame until focus is switched elsewhere.
		this.webDriver.switchTo().frame(frameName);
	}

	/**
	 *
	 * @param elementMap
	 *            Table element map
	 * @param row
	 *            row number in the table, start counting from 1
	 * @param column
	 *            column of cell in the row
	 * @return the value of the cell in that row and column
	 * @throws Exception
	 */
	public String getTableCellValue(String elementMap, int row, int column) throws Exception {
		WebElement table = getWebElement(elementMap);
		// tr is searched among all descendants, so header rows and rows of nested tables are
		// counted too.
		List<WebElement> allRows = table.findElements(By.tagName("tr"));
		// Row and column are 1-based. For example, row 2, column 3 reads allRows.get(1) and its
		// third td; values out of range throw IndexOutOfBoundsException.
		row--;
		// Only td cells are counted, so th header cells do not shift the column numbers.
		List<WebElement> allCells = allRows.get(row).findElements(By.tagName("td"));
		column--;
		return allCells.get(column).getText();
	}

	/**
	 * Gets the web Element value for the respective Element Map
	 *
	 * @param elementMap
	 * @return Value of the Web Element text
	 * @throws Exception
	 */
	public String getWebElementText(String elementMap) throws Exception {
		WebElement webElement = getWebElement(elementMap);
		// getText returns the visible text of the element and its descendants.
		return webElement.getText();
	}

	/**
	 * Returns a value for the respective Element Map
	 *
	 * @param elementMap
	 *            ElementMap in Locator format for example id=value or name=value
	 * @param expectedText
	 * @return true or false
	 * @throws Exception
	 */
	public boolean webElementTextShouldExist(String elementMap, String expectedText) throws Exception {
		String elementText = getWebElementText(elementMap);
		// Both strings are printed to standard output for the test log.
		System.out.println(elementText);
		System.out.println(expectedText);
		// Passes when expectedText is a substring of the element text, not only when the two match
		// exactly; for example, Welcome back contains back.
		return elementText.contains(expectedText);
	}

	/**
	 * Allows to check whether the specific element is being selected or not
	 *
	 * @param elementMap
	 * @return
	 * @throws Exception
	 */
	public boolean isSelected(String elementMap) throws Exception {
		WebElement webElement = getWebElement(elementMap);
		// Selenium reports selection for checkboxes, radio buttons and select options.
		return webElement.isSelected();
	}

	/**
	 * Allows to check whether the specific element is enabled or not
	 *
	 * @param elementMap
	 * @return
	 * @throws Exception
	 */
	public boolean isEnabled(String elementMap) throws Exception {
		WebElement webElement = getWebElement(elementMap);
		return webElement.isEnabled();
	}

	/**
	 * Allows to check whether the specific element is being visible in web page
	 * or not
	 *
	 * @param elementMap
	 * @return
	 * @throws Exception
	 */
	public boolean isDisplayed(String elementMap) throws Exception {
		WebElement webElement = getWebElement(elementMap);
		// An element that is present in the page but hidden returns false rather than throwing.
		return webElement.isDisplayed();
	}

	/**
	 * This method will execute the javascript code with the current webdriver
	 *
	 * @param javascript
	 *            the javascript that no be executed
	 *
	 */
	public void executeJavascript(String javascript) {
		JavascriptExecutor javascriptExecutor = null;
		if (this.webDriver instanceof JavascriptExecutor) {
			javascriptExecutor = (JavascriptExecutor) this.webDriver;
		}

		// Runs the script in the current page or frame; its return value is discarded.
		javascriptExecutor.executeScript(javascript);
	}
}
